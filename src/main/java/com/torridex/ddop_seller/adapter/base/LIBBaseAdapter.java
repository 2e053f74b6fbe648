/*
 * Generic list adapter. For each row, getView fetches the item and its view type, asks the
 * subclass for a layout id, and gets a reused or new row from ViewHolder.get. It then lets the
 * subclass bind the data in convert. setData replaces the whole list and notifies the view.
 * refreshItem rebinds one visible row in place through the same getView path, using the parent
 * saved by the last getView call.
 */
package com.torridex.ddop_seller.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：子类给出每行的布局并在convert中绑定数据
 */
public abstract class LIBBaseAdapter<T> extends BaseAdapter {

    private List<T> mList;
    /**
     * Updated on every getView, so it is null until the first row has been drawn. refreshItem
     * depends on it to reach the rows on screen.
     */
    private ViewGroup mParent;

    public LIBBaseAdapter(List<T> list) {
        mList = list;
    }

    public List<T> getList() {
        return mList;
    }

    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mParent = parent;
        T item = getItem(position);
        int viewType = getItemViewType(position);
        // The current row is passed in so ViewHolder can reuse it only when its layout id matches
        // the one chosen for this item.
        ViewHolder holder = ViewHolder.get(convertView, parent, getLayoutId(item, viewType, position));
        convert(holder, item, viewType, position);
        return holder.getConvertView();
    }

    /**
     * 只刷新该条目对应的可见行；不可见时不用刷新
     */
    public void refreshItem(T item) {
        if (!(mParent instanceof AdapterView)) {
            return;
        }
        int position = mList.indexOf(item);
        // The child index is the list position minus the first visible position. For example, item
        // 12 with position 10 showing first is child 2. An item not in the list has position -1,
        // and getChildAt returns null for an index out of range.
        View row = mParent.getChildAt(position - ((AdapterView<?>) mParent).getFirstVisiblePosition());
        // The refresh is skipped for an item that is not in the list or a row that is off screen.
        // Only a row that is already displayed is rebound.
        if (position >= 0 && row != null) {
            getView(position, row, mParent);
        }
    }

    public abstract int getLayoutId(T item, int viewType, int position);

    public abstract void convert(ViewHolder helper, T item, int viewType, int position);
}
