/*
 * ScrollView that shares vertical drags with its parent: it keeps the gesture while it can still
 * scroll in the drag direction and lets the parent intercept once it has reached that end.
 */
package com.torridex.ddop_seller.widget.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * DragLayout 第一页用的 ScrollView：自己能滚时自己滚，滚到底再上拉(或在顶部下拉)时交给外层翻页
 */
public class CustScrollView extends ScrollView {

    private float mDownY;

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                // The parent is blocked at touch-down so it cannot take the gesture before the
                // first move is checked.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                // Raw screen coordinates keep dy relative to the down point; dragging up checks
                // whether content can scroll down, dragging down whether it can scroll up, and at
                // that edge the parent may intercept.
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy < 0 ? 1 : -1));
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
