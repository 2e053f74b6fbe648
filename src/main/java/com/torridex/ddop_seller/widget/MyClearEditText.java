/*
 * Passes its constructor arguments to ClearEditText and adds no behavior of its own.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框，焦点监听留给使用者
 */
public class MyClearEditText extends ClearEditText {

    public MyClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
