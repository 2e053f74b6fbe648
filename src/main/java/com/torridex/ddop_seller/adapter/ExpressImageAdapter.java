/*
 * Lists the delivery records of an order, one row each, labelled with that delivery's time. Type 1
 * records show a receipt image. Type 2 records show the express company name and tracking number.
 * Rows reuse convertView and fetch their child views through the ViewHolder.get helper.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.domain.OrderDetailBean;
import com.torridex.ddop_seller.utils.ViewHolder;

import java.util.List;

/**
 * 用于显示发货的图片的Adapter
 */
public class ExpressImageAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetailBean.DataEntity.OrderDeliveryEntity> mList;

    public ExpressImageAdapter(Context context, List<OrderDetailBean.DataEntity.OrderDeliveryEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no row is ever requested from it.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.express_item_layout, null);
        }
        SimpleDraweeView ivShow = (SimpleDraweeView) ViewHolder.get(convertView, R.id.iv_image);
        TextView tvTime = (TextView) ViewHolder.get(convertView, R.id.tv_DeliverTime);

        LinearLayout mLinearCompany = (LinearLayout) ViewHolder.get(convertView, R.id.linearCompany);
        TextView mExpressNumber = (TextView) ViewHolder.get(convertView, R.id.tv_order);
        TextView mExpressName = (TextView) ViewHolder.get(convertView, R.id.tv_name);

        LinearLayout mLinearEnter = (LinearLayout) ViewHolder.get(convertView, R.id.linearEnter);

        OrderDetailBean.DataEntity.OrderDeliveryEntity orderDeliveryEntity = mList.get(position);
        int type = orderDeliveryEntity.getType();
        // The first delivery gets a plain label with a colon. Later ones fill the deliver_time
        // format with a 1-based ordinal, so position 2 prints as 3.
        if (position == 0) {
            tvTime.setText(context.getString(R.string.delivery_time) + "：" + orderDeliveryEntity.getCreateTime());
        } else {
            tvTime.setText(String.format(context.getString(R.string.deliver_time), position + 1) + orderDeliveryEntity.getCreateTime());
        }
        // Type 1 hides the company and entry sections and shows only the image. Type 2 does the
        // reverse. Any other type leaves visibility as the reused row had it.
        if (type == 1) {
            mLinearCompany.setVisibility(View.GONE);
            mLinearEnter.setVisibility(View.GONE);
            ivShow.setVisibility(View.VISIBLE);
            // The receipt path is parsed into a Uri, and Fresco's SimpleDraweeView loads the image
            // from it.
            ivShow.setImageURI(Uri.parse(mList.get(position).getDeliveryReceiptImage()));
        } else if (type == 2) {
            mLinearCompany.setVisibility(View.VISIBLE);
            mLinearEnter.setVisibility(View.VISIBLE);
            ivShow.setVisibility(View.GONE);

            // Each text is the localized label concatenated with the raw value, with no separator
            // added.
            mExpressNumber.setText(context.getString(R.string.express_number) + orderDeliveryEntity.getLogisticTrackNo());
            mExpressName.setText(context.getString(R.string.express_company_text) + orderDeliveryEntity.getLogisticName());
        }
        return convertView;
    }
}
