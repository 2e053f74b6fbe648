/*
 * On KITKAT and later, adds the platform status_bar_height dimension to the existing top padding
 * once, at construction, so content starts below the status bar; 0 is added if the dimension is
 * not found.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 标题栏容器：4.4 起状态栏透明，顶部加上状态栏高度的内边距
 */
public class AutoAdaptHeaderViewGroup extends LinearLayout {

    public AutoAdaptHeaderViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }
}
