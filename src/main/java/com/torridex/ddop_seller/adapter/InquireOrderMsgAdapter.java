/*
 * Feeds a ListView from a list of strings, one line of text per row, using the platform
 * simple_list_item_1 layout. The adapter keeps the caller's list object itself, and each item id
 * is its position.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 首页询单消息列表，每行一条消息文字
 */
public class InquireOrderMsgAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mItems;

    public InquireOrderMsgAdapter(Context context, List<String> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing row is inflated, and a recycled one is reused. The root of
            // simple_list_item_1 is a TextView, which is why the next step casts convertView
            // straight to TextView.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView).setText(mItems.get(position));
        return convertView;
    }
}
