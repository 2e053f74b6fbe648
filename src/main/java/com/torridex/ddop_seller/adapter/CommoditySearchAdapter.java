/*
 * Shows goods search results with number, name, photo, colour, price and a status text. getState
 * maps the status codes "1", "2" and "3" to string resources and returns null for other codes.
 * update swaps the list and redraws.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.utils.ViewHolder;

import java.util.List;

public class CommoditySearchAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; getCount then reports 0 rows.
     */
    List<CommodityStateBean.DataEntity.GoodslistEntity> mList;

    public CommoditySearchAdapter(Context context, List<CommodityStateBean.DataEntity.GoodslistEntity> list) {
        super();
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated only when no recycled view is passed in; the rows below are then
        // rebound from scratch.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.commodity_search_item_layout, null);
        }
        TextView mTv_goodsNo = ViewHolder.findView(convertView, R.id.tv_goodsNo);
        SimpleDraweeView mIv_photo = ViewHolder.findView(convertView, R.id.iv_photo);
        TextView mTv_state = ViewHolder.findView(convertView, R.id.tv_state);
        TextView mTv_goodsName = ViewHolder.findView(convertView, R.id.tv_goodsName);
        TextView mTv_color = ViewHolder.findView(convertView, R.id.tv_color);
        TextView Tv_price = ViewHolder.findView(convertView, R.id.tv_Price);
        CommodityStateBean.DataEntity.GoodslistEntity entity = mList.get(i);
        mTv_goodsNo.setText(entity.getGoodsWillNo());
        mTv_goodsName.setText(entity.getGoodsName());
        mIv_photo.setImageURI(Uri.parse(entity.getImgUrl()));

        // A status outside "1" to "3" gives getState a null, passed here as the status text.
        mTv_state.setText(getState(entity.getGoodsStatus()));
        mTv_color.setText(mContext.getString(R.string.colors) + entity.getColor());
        // Appending "" turns the price into text, so setText gets a string rather than a number
        // read as a resource id.
        Tv_price.setText(entity.getPrice() + "");
        return convertView;
    }

    /**
     * Switching on a String compares codes with equals; no default branch, so unmatched codes keep
     * the initial null.
     */
    private String getState(String goodsStatus) {
        String mState = null;
        switch (goodsStatus) {
            case "1":
                mState = mContext.getString(R.string.from_buyer_text);
                break;
            case "2":
                mState = mContext.getString(R.string.onsell_text);
                break;
            case "3":
                mState = mContext.getString(R.string.sold_out_text);
                break;
        }
        return mState;
    }

    public void update(List<CommodityStateBean.DataEntity.GoodslistEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
}
