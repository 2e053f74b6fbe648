/*
 * Wraps a RecyclerView adapter and appends at most one footer position after all wrapped items.
 * Changes from the wrapped adapter are forwarded unchanged, because the footer comes after them
 * and does not shift their positions. The footer position has its own view type and gets an empty
 * FrameLayout holder. The single footer view is moved into whichever holder is bound.
 */
package com.torridex.ddop_seller.widget.pulltorefresh.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住一个 RecyclerView 适配器，在最后加一个脚（加载更多）；被包适配器的变化照原位置转发。
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every position past the wrapped items reports this type, so the wrapped adapter must not use
     * Integer.MIN_VALUE itself.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    /**
     * Wrapped adapter. Item counts, view types, holder creation and binding for the data positions
     * are all delegated to it.
     */
    private final RecyclerView.Adapter mAdapter;
    private View mFooter;

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public void addFooter(View footer) {
        mFooter = footer;
        // The new position equals the wrapped item count; with 5 items the footer is inserted at
        // position 5.
        notifyItemInserted(mAdapter.getItemCount());
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer only after addFooter has been called.
        return mAdapter.getItemCount() + (mFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mAdapter.getItemCount() ? mAdapter.getItemViewType(position) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder starts as an empty full-width FrameLayout; the footer view is placed into it
        // during binding.
        if (viewType == TYPE_FOOTER) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Data positions are bound by the wrapped adapter with unchanged indices.
        if (position < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, position);
            return;
        }
        // 脚只有一个实例，先从旧的容器里拿出来
        if (mFooter.getParent() != null) {
            ((ViewGroup) mFooter.getParent()).removeView(mFooter);
        }
        ((ViewGroup) holder.itemView).addView(mFooter, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
