/*
 * ViewPager whose swiping is switched by a flag; with the flag off it ignores touch, while pages
 * can still be changed through setCurrentItem.
 */
package com.torridex.ddop_seller.widget.tabbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭左右滑动的ViewPager，默认不能滑动
 */
public class SViewPager extends ViewPager {

    /**
     * False until setCanScroll(true), which is why swiping is off by default.
     */
    private boolean canScroll;

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While off, the pager neither takes over touches from its children nor handles drags
        // itself.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
