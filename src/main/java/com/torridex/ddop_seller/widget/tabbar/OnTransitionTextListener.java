/*
 * Sets a tab's text colour from how selected it is, blending between an unselected and a selected
 * colour. Subclasses say which TextView in a tab to colour, and ScrollIndicatorView calls
 * onTransition during page scrolls and selection changes.
 */
package com.torridex.ddop_seller.widget.tabbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * 页面滑动时按选中程度在两种颜色之间渐变标签文字
 */
public abstract class OnTransitionTextListener {

    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private int mSelectColor = Color.BLACK;
    private int mUnSelectColor = Color.GRAY;

    public OnTransitionTextListener setColors(Context context, int selectColorId, int unSelectColorId) {
        mSelectColor = context.getResources().getColor(selectColorId);
        mUnSelectColor = context.getResources().getColor(unSelectColorId);
        // Returns itself so the call can be chained when the listener is created.
        return this;
    }

    /** 返回标签里要变色的 TextView */
    public abstract TextView getTextView(View tabItemView, int position);

    /**
     * @param selectPercent 0 未选中，1 完全选中
     */
    public void onTransition(View tabItemView, int position, float selectPercent) {
        TextView textView = getTextView(tabItemView, position);
        if (textView != null) {
            // ArgbEvaluator blends each channel linearly, so 0 gives the unselected colour, 1 the
            // selected one and 0.5 a colour halfway between.
            textView.setTextColor((Integer) mEvaluator.evaluate(selectPercent, mUnSelectColor, mSelectColor));
        }
    }
}
