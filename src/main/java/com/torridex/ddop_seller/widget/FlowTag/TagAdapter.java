/*
 * Turns labelList items into TextViews inflated from item_flow_tag, each showing the label name
 * and, when the adapter is selectable, a selected state taken from its flag. Items are only ever
 * appended through onlyAddAll, which then refreshes the attached views.
 */
package com.torridex.ddop_seller.widget.FlowTag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.labelList;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺/商品标签的适配器
 */
public class TagAdapter extends BaseAdapter {

    private final Context mContext;
    /** 为 true 时 flag 为 "0"（已选）的标签显示为选中 */
    private final boolean mSelectable;
    private final List<labelList> mDataList = new ArrayList<labelList>();

    public TagAdapter(Context context, boolean selectable) {
        mContext = context;
        mSelectable = selectable;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        labelList label = mDataList.get(position);
        textView.setText(label.labelName);
        // The label is selected only when the adapter is selectable and flag is exactly "0". A
        // null or any other flag, or a non-selectable adapter, leaves it unselected.
        textView.setSelected(mSelectable && "0".equals(label.flag));
        return textView;
    }

    /**
     * Appends without clearing, so passing the same list twice shows each label twice.
     */
    public void onlyAddAll(List<labelList> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
