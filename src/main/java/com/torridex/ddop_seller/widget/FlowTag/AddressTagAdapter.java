/*
 * Keeps its own list of area items and renders each one as a TextView whose selected flag comes
 * from the constructor; every mutation calls notifyDataSetChanged, which makes an observing
 * FlowTagLayout rebuild all its tags.
 */
package com.torridex.ddop_seller.widget.FlowTag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.zennoro.districtpicker.AreaInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区标签的适配器
 */
public class AddressTagAdapter<T extends AreaInfoBean> extends BaseAdapter {

    private final Context mContext;
    /** 为 true 时是已选地区，标签显示为选中 */
    private final boolean mSelected;
    private final List<T> mDataList = new ArrayList<T>();

    public AddressTagAdapter(Context context, boolean selected) {
        mContext = context;
        mSelected = selected;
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
        // A new view is inflated on each call and convertView is not reused; the layout's root
        // must be a TextView or the cast throws.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        textView.setText(mDataList.get(position).getName());
        // FlowTagLayout reads this flag as the tag's initial checked state.
        textView.setSelected(mSelected);
        return textView;
    }

    /**
     * Appends without clearing the existing items.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void AddItem(T item) {
        mDataList.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An int argument selects List.remove by index.
        mDataList.remove(position);
        notifyDataSetChanged();
    }
}
