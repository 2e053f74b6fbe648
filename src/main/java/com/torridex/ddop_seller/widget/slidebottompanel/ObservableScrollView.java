/*
 * A ScrollView with only the XML constructor and no added behavior; it serves as the parameter
 * type of ScrollViewListener.
 */
package com.torridex.ddop_seller.widget.slidebottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时回调 ScrollViewListener 的 ScrollView（此处只用作回调的参数类型）
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
