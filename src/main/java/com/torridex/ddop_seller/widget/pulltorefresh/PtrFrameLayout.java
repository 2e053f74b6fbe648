/*
 * Extends ultra-ptr's layout with a load-more footer that belongs to the first ListView, GridView
 * or RecyclerView found in the content. Enabling load more marks the footer as wanted. Attachment
 * is then retried on every layout until a list, or a RecyclerAdapterWithHF adapter, is available.
 * Reaching the bottom or tapping the footer calls loadMore. mLoadingMore then blocks further calls
 * until loadMoreComplete. updateFooter derives the footer's progress and text from mHasMore and
 * mLoadingMore.
 */
package com.torridex.ddop_seller.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.pulltorefresh.loadmore.GridViewHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

/**
 * ultra-ptr 的下拉刷新，加上列表底部的加载更多：内容（或其中第一个 ListView/GridView/RecyclerView）
 * 滚到底停下、或点底部的"加载更多"时回调 LoadMoreHandler，直到 loadMoreComplete 结束这一页。
 * RecyclerView 的适配器须是 RecyclerAdapterWithHF，脚加在它后面。
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    /**
     * Called once per page request; the host must answer with loadMoreComplete or setNoMoreData.
     */
    public interface LoadMoreHandler {
        void onLoadMore();
    }

    private LoadMoreHandler mLoadMoreHandler;
    private final View mFooter;
    private final TextView mFooterText;
    private final View mFooterProgress;
    /** setLoadMoreEnable(true) 之后才给列表加脚；列表或适配器还没有时等下次布局再加 */
    private boolean mFooterWanted;
    /**
     * Either the AbsListView or the RecyclerView adapter that last received the footer. Comparing
     * against it stops each layout pass from re-attaching the footer.
     */
    private Object mFooterOwner;
    private GridViewHandler mGridViewHandler;
    /**
     * False means no-more state: loadMore does nothing and the footer shows the no-more text.
     */
    private boolean mHasMore;
    /**
     * True from the start of a request until loadMoreComplete, which prevents duplicate onLoadMore
     * calls.
     */
    private boolean mLoadingMore;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single footer view, reused for whichever list it is attached to.
        mFooter = View.inflate(context, R.layout.ptr_load_more_footer, null);
        mFooterText = (TextView) mFooter.findViewById(R.id.tv_load_more);
        mFooterProgress = mFooter.findViewById(R.id.pb_load_more);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    /** 打开或关闭加载更多，第一次打开时给列表加上脚 */
    public void setLoadMoreEnable(boolean enable) {
        // Disabling only clears mHasMore, so an already attached footer stays in place and shows
        // the no-more text.
        mHasMore = enable;
        if (enable) {
            mFooterWanted = true;
            // This first attempt may find no list or adapter yet; onLayout then retries.
            attachFooter();
        }
        updateFooter();
    }

    /** 这一页加载结束；hasMore 为 false 时脚显示没有更多，不再加载 */
    public void loadMoreComplete(boolean hasMore) {
        // Must be called after each onLoadMore, or later scrolls and taps are ignored.
        mLoadingMore = false;
        mHasMore = hasMore;
        updateFooter();
    }

    public void setNoMoreData() {
        loadMoreComplete(false);
    }

    public void setNoDataView() {
        setNoDataView(getContext().getString(R.string.ptr_no_data));
    }

    /** 不再加载，脚上显示 text */
    public void setNoDataView(String text) {
        loadMoreComplete(false);
        // Runs after the updateFooter inside loadMoreComplete, so this text replaces the no-more
        // string.
        mFooterText.setText(text);
    }

    /** true 隐藏加载更多的脚，false 重新显示 */
    public void removeLoadMoreView(boolean remove) {
        mFooter.setVisibility(remove ? GONE : VISIBLE);
    }

    /** 内容是 ListView/GridView 且已加脚时才有 */
    public GridViewHandler getGridViewHandler() {
        return mGridViewHandler;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Retried on every layout, so a list or adapter set later still receives the footer.
        if (mFooterWanted) {
            attachFooter();
        }
    }

    private void attachFooter() {
        View list = findList(getContentView());
        // Each new AbsListView gets a new GridViewHandler, which adds the footer and takes over
        // its scroll listener.
        if (list instanceof AbsListView && mFooterOwner != list) {
            mFooterOwner = list;
            mGridViewHandler = new GridViewHandler((AbsListView) list, mFooter, new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        } else if (list instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            // The footer can only be appended through RecyclerAdapterWithHF; other adapters are
            // skipped and retried on the next layout.
            if (adapter instanceof RecyclerAdapterWithHF && mFooterOwner != adapter) {
                // The scroll listener is added only on the first attachment. When the adapter is
                // replaced later, the footer moves to the new adapter without a second listener.
                if (mFooterOwner == null) {
                    ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Fires once scrolling stops and the list can no longer move down,
                            // that is, at the bottom.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                                loadMore();
                            }
                        }
                    });
                }
                mFooterOwner = adapter;
                ((RecyclerAdapterWithHF) adapter).addFooter(mFooter);
            }
        }
    }

    /**
     * Searches depth-first in child order, checking the view itself first, and returns the first
     * list found or null.
     */
    private static View findList(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private void loadMore() {
        // The guard makes repeated bottom hits and footer taps harmless while a page is loading or
        // when nothing more is available.
        if (mHasMore && !mLoadingMore) {
            mLoadingMore = true;
            updateFooter();
            // Expects a handler to have been set before loading is triggered.
            mLoadMoreHandler.onLoadMore();
        }
    }

    private void updateFooter() {
        mFooterProgress.setVisibility(mLoadingMore ? VISIBLE : GONE);
        // Loading takes priority over the load-more and no-more texts.
        mFooterText.setText(mLoadingMore ? R.string.ptr_loading_more
                : mHasMore ? R.string.ptr_load_more : R.string.ptr_no_more);
    }
}
