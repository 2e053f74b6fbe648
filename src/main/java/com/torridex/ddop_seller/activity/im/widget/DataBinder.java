/*
 * Handles one view type inside a DataBindAdapter: it creates and binds its ViewHolders and reports
 * its item count, while its final methods forward change notifications to the adapter with the
 * binder itself as the key, so every position passed in is relative to this binder.
 */
package com.torridex.ddop_seller.activity.im.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class DataBinder<T extends RecyclerView.ViewHolder> {
    /**
     * Must be the adapter this binder is registered in, since the adapter finds the binder in its
     * own collection when converting positions.
     */
    private DataBindAdapter adapter;

    public DataBinder(DataBindAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int position);

    public abstract int getCount();

    /**
     * Redraws the whole adapter, including other binders' items.
     */
    public final void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every item of this binder changed, from index 0 for getCount() items.
     */
    public final void refreshAll() {
        changeItems(0, getCount());
    }

    public final void changeItem(int position) {
        adapter.notifyBinderItemChanged(this, position);
    }

    public final void changeItems(int positionStart, int itemCount) {
        adapter.notifyBinderItemRangeChanged(this, positionStart, itemCount);
    }

    public final void insertItem(int position) {
        adapter.notifyBinderItemInserted(this, position);
    }

    public final void moveItem(int fromPosition, int toPosition) {
        adapter.notifyBinderItemMoved(this, fromPosition, toPosition);
    }

    public final void insertItems(int positionStart, int itemCount) {
        adapter.notifyBinderItemRangeInserted(this, positionStart, itemCount);
    }

    public final void removeItem(int position) {
        adapter.notifyBinderItemRemoved(this, position);
    }

    public final void removeItems(int positionStart, int itemCount) {
        adapter.notifyBinderItemRangeRemoved(this, positionStart, itemCount);
    }
}
