/*
 * ListView that shares vertical drags with its parent: it keeps the gesture while the list can
 * still scroll in the drag direction and lets the parent intercept once it is at that end.
 */
package com.torridex.ddop_seller.widget.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * DragLayout 第二页用的 ListView：自己能滚时自己滚，在顶部下拉(或到底上拉)时交给外层翻页
 */
public class CustListView extends ListView {

    private float mDownY;

    public CustListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                // Blocks the parent from intercepting at touch-down, so the decision is made on
                // the first move.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                // dy is measured from the down point; a finger moving up (dy below zero) needs the
                // list to scroll down, so the parent stays blocked only while the list can still
                // move that way.
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy < 0 ? 1 : -1));
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
