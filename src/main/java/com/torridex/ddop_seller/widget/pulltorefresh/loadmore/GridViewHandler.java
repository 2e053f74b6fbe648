/*
 * Attaches a footer to a ListView or GridViewWithHeaderAndFooter and becomes the list's scroll
 * listener. When scrolling stops with no room to scroll down, it runs the bottom callback. It also
 * tells an optional listener each time the first visible item moves between index 0 and later.
 */
package com.torridex.ddop_seller.widget.pulltorefresh.loadmore;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 给 GridView（也用于 ListView）加上加载更多的脚，滚到底停下时执行 onScrollBottom，
 * 并报告是否已离开顶部。
 */
public class GridViewHandler implements AbsListView.OnScrollListener {

    public interface OnScrollTopListener {
        /** hasReachedTop 为 true 表示列表已向下滚离第一项（可显示"回到顶部"） */
        void onScrollTopChanged(boolean hasReachedTop);
    }

    private final Runnable mOnScrollBottom;
    private OnScrollTopListener mOnScrollTopListener;
    /**
     * The last reported state, kept so the top listener fires only on changes.
     */
    private boolean mAwayFromTop;

    public GridViewHandler(AbsListView listView, View footer, Runnable onScrollBottom) {
        mOnScrollBottom = onScrollBottom;
        // ListView footers are added as not selectable. Other AbsListView types get no footer but
        // still get the scroll listener.
        if (listView instanceof ListView) {
            ((ListView) listView).addFooterView(footer, null, false);
        } else if (listView instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) listView).addFooterView(footer);
        }
        // Replaces any scroll listener the list already had.
        listView.setOnScrollListener(this);
    }

    public void setOnScrollTopListener(OnScrollTopListener listener) {
        mOnScrollTopListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // canVerticallyScroll(1) being false means the content end is reached. The callback can
        // fire on every idle at the bottom, so the receiver must ignore repeats.
        if (scrollState == SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
            mOnScrollBottom.run();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, when the first visible item goes from 0 to 3, the listener gets true once;
        // scrolling on from 3 to 5 reports nothing.
        boolean away = firstVisibleItem > 0;
        if (away != mAwayFromTop && mOnScrollTopListener != null) {
            mOnScrollTopListener.onScrollTopChanged(away);
        }
        mAwayFromTop = away;
    }
}
