/*
 * Fills a ListView with the rows of a shipping-fee template, one row per SettingList. Views are
 * recycled through a ViewHolder stored in each row's tag. mData.type chooses the labels: "1" gives
 * piece-based labels and quantities, and any other value gives weight-based ones. For each row,
 * isDefault chooses between a default-fee header and a destination-area header. A template named
 * 包邮 (free shipping) then overrides the header.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.SettingList;
import com.torridex.ddop_seller.domain.TemplateInfoData;

import java.util.List;

/**
 * Holds the row data, the Context used to inflate views and read the currency string, and the
 * template that decides labels for every row.
 */
public class TemplateDetailAdapter extends BaseAdapter {
    private final Context mContext;
    private List<SettingList> mList;
    private final TemplateInfoData mData;

    public TemplateDetailAdapter(Context context, List<SettingList> list, TemplateInfoData data) {
        mContext = context;
        this.mList = list;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already holds its ViewHolder in its tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.item_template_detail, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            //默认运费行
            holder.defaultFunction = (TextView) convertView.findViewById(R.id.tv_default_function);
            //首个数
            holder.frontText = (TextView) convertView.findViewById(R.id.tv_front_text);
            holder.frontValue = (TextView) convertView.findViewById(R.id.tv_front_value);
            holder.frontPriceText = (TextView) convertView.findViewById(R.id.tv_front_price_text);
            holder.frontPrice = (TextView) convertView.findViewById(R.id.tv_front_price);
            //每增加几个
            holder.afterText = (TextView) convertView.findViewById(R.id.tv_after_text);
            holder.afterValue = (TextView) convertView.findViewById(R.id.tv_after_value);
            holder.afterPriceText = (TextView) convertView.findViewById(R.id.tv_after_price_text);
            holder.afterPrice = (TextView) convertView.findViewById(R.id.tv_after_price);
            convertView.setTag(holder);
        }
        SettingList settingList = mList.get(position);
        // Comparing from the constant means a null type goes to the weight branch instead of
        // throwing.
        if ("1".equals(mData.type)) {
            //计件模版
            if ("0".equals(settingList.isDefault)) {
                holder.title.setText("默认运费:");
                holder.defaultFunction.setVisibility(View.VISIBLE);
                holder.address.setVisibility(View.GONE);
            } else {
                holder.title.setText("运送至:");
                holder.defaultFunction.setVisibility(View.GONE);
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(settingList.expressArea);
            }
            // This runs after the isDefault branch and overrides it. Example: a free-shipping row
            // with isDefault "1" gets the default-fee title and a hidden default label, but the
            // address view stays visible with expressArea.
            if ("包邮".equals(mData.templateName)) {
                //包邮模版
                holder.defaultFunction.setVisibility(View.GONE);
                holder.title.setText("默认运费:");
            }
            holder.frontText.setText("首件:");
            holder.frontValue.setText(settingList.frontQuantity);
            // The price text is the money_unit resource string followed by the freight value,
            // joined as plain strings.
            holder.frontPrice.setText(mContext.getString(R.string.money_unit) + settingList.frontFreight);
            holder.afterText.setText("续件:");
            holder.afterValue.setText(settingList.afterQuantity);
            holder.afterPrice.setText(mContext.getString(R.string.money_unit) + settingList.afterFreight);

        } else {
            //计重模版
            if ("0".equals(settingList.isDefault)) {
                holder.title.setText("默认运费:");
                holder.defaultFunction.setVisibility(View.VISIBLE);
                holder.address.setVisibility(View.GONE);
            } else {
                holder.title.setText("运送至:");
                holder.defaultFunction.setVisibility(View.GONE);
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(settingList.expressArea);
            }
            if ("包邮".equals(mData.templateName)) {
                //包邮模版
                holder.defaultFunction.setVisibility(View.GONE);
                holder.title.setText("默认运费:");
            }
            // Labels read "first weight" and "additional weight", and the values come from the
            // weight fields instead of the quantity fields.
            holder.frontText.setText("首重:");
            holder.frontValue.setText(settingList.frontWeight);
            holder.frontPrice.setText(mContext.getString(R.string.money_unit) + settingList.frontFreight);
            holder.afterText.setText("续重:");
            holder.afterValue.setText(settingList.afterWeight);
            holder.afterPrice.setText(mContext.getString(R.string.money_unit) + settingList.afterFreight);

        }

        return convertView;
    }

    /**
     * Caches the row's TextViews so a recycled row is filled without repeating the view lookups.
     */
    public static class ViewHolder {
        TextView title;
        TextView address;
        TextView defaultFunction;
        TextView frontText;
        TextView frontValue;
        TextView frontPriceText;
        TextView frontPrice;
        TextView afterText;
        TextView afterValue;
        TextView afterPriceText;
        TextView afterPrice;
    }
}
