/*
 * RelativeLayout with a flag, set through setIntercept, that makes it take every touch away from
 * its children.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 可拦截触摸的 RelativeLayout：拦截时子 View 收不到点击
 */
public class IntercepteClickRelativeLayout extends RelativeLayout {

    private boolean mIntercept;

    public IntercepteClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes over the gesture: children get ACTION_CANCEL, and later events go
        // to this layout's own onTouchEvent.
        return mIntercept || super.onInterceptTouchEvent(ev);
    }
}
