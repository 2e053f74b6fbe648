/*
 * Supplies an AdapterView with one row per ordered goods item, inflating order_detail_item_layout
 * only when no recycled row is passed in. getView picks which fields show from the item's cart
 * type string. For cart type "0" it turns the comma-separated sizes into one text view per entry
 * in the flow layout. The list given to the constructor is stored by reference and read on each
 * call, so changes to it show on the next redraw.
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
import com.torridex.ddop_seller.domain.OrderDetailBean;
import com.torridex.ddop_seller.utils.ViewHolder;
import com.torridex.ddop_seller.widget.BGAFlowLayout;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetailBean.DataEntity.OrderGoodsItemsEntity> mList;

    public OrderDetailAdapter(Context context, List<OrderDetailBean.DataEntity.OrderGoodsItemsEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView are only asked for positions below this
        // count.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailBean.DataEntity.OrderGoodsItemsEntity orderGoodsItemsEntity = mList.get(position);
        // Only a fresh row is inflated; a recycled one keeps the texts, visibility and size views
        // its previous item left, which is why the branches below set visibility as well as text.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_detail_item_layout, null);
        }
        TextView tv_goodsName = ViewHolder.get(convertView, R.id.tv_goodsName);
        TextView tv_color = ViewHolder.get(convertView, R.id.tv_color);
        TextView tv_model = ViewHolder.get(convertView, R.id.tv_model);
        TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
        TextView tv_Count = ViewHolder.get(convertView, R.id.tv_Count);
        TextView tv_templet = ViewHolder.get(convertView, R.id.tv_templet);
        SimpleDraweeView iv_photo = ViewHolder.get(convertView, R.id.iv_photo);
        BGAFlowLayout flowLayout = ViewHolder.get(convertView, R.id.mFlowLayout);

        // Clears size views left by the previous item on a recycled row, since showGoodsSize only
        // adds.
        flowLayout.removeAllViews();
        iv_photo.setImageURI(Uri.parse(orderGoodsItemsEntity.getPicUrl()));
        tv_goodsName.setText(orderGoodsItemsEntity.getGoodsName());
        // A cart type other than "0", "1" or "2" matches no case, leaving the row as the previous
        // item on this view left it.
        switch (orderGoodsItemsEntity.getCartType()) {
            // Type "0" shows the price, an "x" count, the colour line and a size label followed by
            // the size views, with the template text hidden.
            case "0":
                tv_price.setText(orderGoodsItemsEntity.getPrice());
                tv_Count.setVisibility(View.VISIBLE);
                tv_Count.setText("x" + orderGoodsItemsEntity.getQuantity());
                flowLayout.setVisibility(View.VISIBLE);
                tv_color.setVisibility(View.VISIBLE);
                tv_color.setText(context.getResources().getString(R.string.color) + "：" + orderGoodsItemsEntity.getColor());
                tv_model.setText(context.getResources().getString(R.string.size) + "：");
                tv_goodsName.setVisibility(View.VISIBLE);
                tv_model.setVisibility(View.VISIBLE);
                tv_templet.setVisibility(View.GONE);
                //处理色码多选
                showGoodsSize(flowLayout, orderGoodsItemsEntity.getSizes());
                break;
            // Type "1" is like "0" but has no size line or size views and shows the template text.
            case "1":
                tv_price.setText(orderGoodsItemsEntity.getPrice());
                tv_Count.setVisibility(View.VISIBLE);
                tv_Count.setText("x" + orderGoodsItemsEntity.getQuantity());
                tv_goodsName.setVisibility(View.VISIBLE);
                tv_color.setVisibility(View.VISIBLE);
                tv_color.setText(context.getResources().getString(R.string.color) + "：" + orderGoodsItemsEntity.getColor());
                tv_model.setVisibility(View.GONE);
                flowLayout.setVisibility(View.GONE);
                tv_templet.setVisibility(View.VISIBLE);
                break;

            // Type "2" moves the goods name into the colour line and puts the count on the price
            // line, e.g. "12.00 x 3"; the name and size lines are INVISIBLE, so they still take
            // their space.
            case "2":
                tv_price.setText(orderGoodsItemsEntity.getPrice() + " x " + orderGoodsItemsEntity.getQuantity());
                tv_Count.setVisibility(View.GONE);
                tv_color.setText(orderGoodsItemsEntity.getGoodsName());
                tv_goodsName.setVisibility(View.INVISIBLE);
                tv_model.setVisibility(View.INVISIBLE);
                flowLayout.setVisibility(View.GONE);
                tv_templet.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }


    /**
     * Adds one order_size_item_layout text view per "size:count" entry of sizeStr; a null string
     * adds nothing.
     */
    private void showGoodsSize(BGAFlowLayout flowLayout, String sizeStr) {
        String[] sizeArray = null;
        if (sizeStr != null) {
            sizeArray = sizeStr.split(",");
        }
        if (sizeArray != null) {
            for (int i = 0; i < sizeArray.length; i++) {
                // Entries without a colon are skipped, e.g. "S:2,M,L:1" gives views for S and L
                // only.
                if (sizeArray[i].contains(":")) {
                    TextView textView = (TextView) View.inflate(context, R.layout.order_size_item_layout, null);
                    // Every colon becomes " x ", so "S:2" shows as "S x 2".
                    textView.setText(sizeArray[i].replaceAll(":", " x "));
                    flowLayout.addView(textView);
                }
            }
        }
    }
}
