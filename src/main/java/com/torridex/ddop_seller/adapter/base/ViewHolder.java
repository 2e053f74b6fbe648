/*
 * Caches one inflated list row and the child views found in it. The holder is stored as the row's
 * tag, so a recycled convertView leads back to it. get reuses that holder only when the layout id
 * matches. getView looks up each id once and keeps the result.
 */
package com.torridex.ddop_seller.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 列表行的view缓存，挂在convertView的tag上
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final int mLayoutId;

    private ViewHolder(ViewGroup parent, int layoutId) {
        mLayoutId = layoutId;
        // attachToRoot is false, so the parent's layout params apply but the row is not added
        // here. The ListView adds the view returned from getView.
        mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 复用convertView；布局不同时重新创建
     */
    static ViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // A recycled row built from a different layout, such as one for another view type, is
            // not reused, and a new row is inflated instead.
            if (holder.mLayoutId == layoutId) {
                return holder;
            }
        }
        return new ViewHolder(parent, layoutId);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // Each id is searched once. An id that is not in the layout stores null and is searched
        // again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        // viewId must refer to a TextView in this row.
        TextView textView = getView(viewId);
        textView.setText(text);
    }
}
