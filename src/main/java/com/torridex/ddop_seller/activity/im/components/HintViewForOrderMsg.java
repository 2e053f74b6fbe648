/*
 * Inflates a ViewStub into a dismissible hint inside the chat and fills it from a TableMessageBean
 * describing an order, or goods the user asked about. The (Context, ViewStub) constructor calls
 * setupViews. setupViews inflates the stub, wires the dismiss button to hide the view, and chooses
 * a holder from the stub's layout resource. showOrderMessage passes the bean to that holder, so
 * setupViews must run before it. Both holders read ';'-separated bean fields and JSON stored in
 * the bean.
 */
package com.torridex.ddop_seller.activity.im.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.commodityactivity.CommodityEditActivity;
import com.torridex.ddop_seller.activity.commodityactivity.PreviewCommodityDetailActivity;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.utils.IMCoreUtils;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.ViewHolder;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天中用户在购物车中勾选商品然后点击询问发送的那条信息
 *
 */
public class HintViewForOrderMsg extends BaseComponents {

    ViewStub stub;

    BaseHolder holder;

    View dismissButton;



    /**
     * initViews is empty because the super constructor calls it before stub is assigned; the real
     * view setup happens in setupViews once stub is set.
     */
    public HintViewForOrderMsg(Context context, ViewStub stub) {
        super(null, context);
        this.stub = stub;
        setupViews();
    }

    @Override
    public void initViews() {

    }

    /**
     * This constructor leaves stub, view and holder unset; only the (Context, ViewStub)
     * constructor inflates anything.
     */
    public HintViewForOrderMsg(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    /**
     * ViewStub.inflate works only once per stub, so this must run only once for a given stub.
     */
    public void setupViews() {
        view = stub.inflate();
        dismissButton = view.findViewById(R.id.iv_item_chatmsgincart_dismiss);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HintViewForOrderMsg.this.view.setVisibility(View.GONE);
            }
        });

        //加载item
        if(stub.getLayoutResource() == R.layout.im_chat_hintmsgfromorderlist){
            holder = new ItemCartInHolder();
        }else{
            holder = new ItemAskOrderHolder();
        }
    }

    public void showOrderMessage(final TableMessageBean bean){
        holder.bind(bean);
    }

    /**
     * Shows an order's state, status, price and number, plus a grid of up to four goods.
     */
    class ItemCartInHolder implements BaseHolder{

        GridView gridView;
        TextView moreView;
        TextView orderStateView;
        TextView orderNoView;

        public ItemCartInHolder() {
            gridView = (GridView) view.findViewById(R.id.gv_immsginchat_dital);
            orderStateView = (TextView)view.findViewById(R.id.tv_immsginchat_orderLeft);
            orderNoView = (TextView)view.findViewById(R.id.tv_immsginchat_right);
            moreView = (TextView) view.findViewById(R.id.iv_item_chatmsgincart_more);
        }

        /**
         * goodSku must hold a JSON object with orderState, orderStatus, orderPrice, goodNum and
         * orderNo. Any exception, such as a missing key, is swallowed and leaves the views as they
         * were. The state line reads "[state]status ¥price".
         */
        public void bind(final TableMessageBean bean){
            try {
                String column_extend = bean.goodSku;
                final String goodNo = bean.goodNo;
                JSONObject obj = new JSONObject(column_extend);
                String orderState = "["+IMCoreUtils.getOrderStateText(obj.getString("orderState"))+"]";
                String orderStatus = IMCoreUtils.getOrderStatusText(obj.getString("orderStatus"));
                String orderPrice = obj.getString("orderPrice");
                String goodCount = obj.getString("goodNum");
                orderStateView.setText(orderState+orderStatus + " ¥"+orderPrice);
                orderNoView.setText("订单号 " + obj.getString("orderNo"));
                // The "more" view appears only when goodPic has more than four ';'-separated
                // pictures, matching the adapter's cap of four. Example: "a;b;c;d;e" gives 5, so
                // it is visible.
                moreView.setVisibility(bean.goodPic.split(";").length>4?View.VISIBLE:View.GONE);
                gridView.setAdapter(new MyGalleryAdapter(bean.goodPic, bean.goodPrice,goodCount));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            Intent intent = new Intent(context,PreviewCommodityDetailActivity.class);
                            // The grid position selects the matching ';'-separated goods number.
                            // Any exception, such as too few numbers, is ignored and nothing
                            // opens.
                            intent.putExtra("goodsNo",goodNo.split(";")[i]);
                            AppManager.finishActivity(CommodityEditActivity.class);
                            context.startActivity(intent);
                        }catch (Exception e){
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lists each asked-about goods number with its price and colour, and shows the first picture.
     */
    class ItemAskOrderHolder implements BaseHolder{
        LinearLayout infoLayout;
        ImageView picView;

        public ItemAskOrderHolder() {
            infoLayout = (LinearLayout)view.findViewById(R.id.ll_layout_hintorderinstro);
            picView = (ImageView)view.findViewById(R.id.hintview_order_pic);
        }

        /**
         * A tap anywhere on the hint opens the preview for the first goods number, after finishing
         * any CommodityEditActivity.
         */
        public void bind(final TableMessageBean bean){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(bean.goodNo)){
                        Activity activity = (Activity) context;
                        Intent intent = new Intent(activity, PreviewCommodityDetailActivity.class);
                        intent.putExtra("goodsNo", bean.goodNo.split(";")[0]);
                        AppManager.finishActivity(CommodityEditActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
            String ped = IMCoreUtils.getExtendValue(bean.column_extend,"goodsWillNo");
            String goodSku = bean.goodSku;
            // Each ';'-separated entry of goodsWillNo becomes one row, and goodPrice and goodColor
            // are indexed by the same position.
            String [] willNos = ped.split(";");
            ImageLoader.getInstance().displayImage(bean.goodPic.split(";")[0],picView);
            boolean flag = false;
            String msgTypes[] = null;
            JSONArray skuList = null;
            // If goodSku is not valid JSON, msgTypes and skuList stay null. Each row then falls
            // back to msgType 2 and to the stock check being skipped.
            try{
                JSONObject jsonObject = new JSONObject(goodSku);
                msgTypes = jsonObject.getString("msgType").split(";");
                skuList = jsonObject.getJSONArray("skuList");
            }catch (JSONException jsonException){
            }
            boolean hasGoodContent = false;
            for(int i=0;i<willNos.length;i++){
                // 2 is used when msgTypes is null, too short, or not numeric.
                int msgType = 2;
                try {
                    msgType = Integer.parseInt(msgTypes[i]);
                }catch (Exception e){

                }
                View infoView = View.inflate(context,R.layout.item_layout_hintvieworder_tvinstro,null);
                TextView tvwillNo = (TextView)infoView.findViewById(R.id.tv_item_hintvieworder_goodno);
                TextView tvwillPrice = (TextView)infoView.findViewById(R.id.tv_item_hintvieworder_price);
                TextView tvwillColor = (TextView)infoView.findViewById(R.id.tv_item_hintvieworder_color);
                tvwillNo.setText(willNos[i]);
                // Type 3 rows add the 样板 prefix before the price.
                if(msgType == 3){
                    tvwillPrice.setText("样板¥" + bean.goodPrice.split(";")[i]);
                }else{
                    tvwillPrice.setText("¥" + bean.goodPrice.split(";")[i]);
                }
                tvwillColor.setText(bean.goodColor.split(";")[i]);
                // Rows are appended to whatever infoLayout already holds, so binding again adds
                // more rows.
                infoLayout.addView(infoView);
                // A row counts as good if its type is 3, or if any key in its sku object has a
                // value whose first comma field is above zero. Example: {"M":"2,0"} gives 2 > 0,
                // so the row is good.
                flag = false;
                if(msgType==3){
                    flag = true;
                }
                // Guards the index: the sku object is read only while i < skuList.length().
                if(skuList!=null&&skuList.length()-1>=i){
                    try {
                        JSONObject skuJsonObject = skuList.getJSONObject(i);
                        Iterator<String> keys = skuJsonObject.keys();
                        while (keys.hasNext()){
                            String next = keys.next();
                            if(Integer.parseInt(skuJsonObject.getString(next).split(",")[0])>0){
                                flag = true;
                                break;
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
                if(flag){
                    infoView.setTag("good");
                    hasGoodContent = true;
                }else{
                    infoView.setTag("bad");
                }
            }
            // Bad rows are removed only when at least one good row exists; if every row is bad,
            // all of them stay.
            if(hasGoodContent){
                for(int i=0;i<infoLayout.getChildCount();i++){
                    View child = infoLayout.getChildAt(i);
                    if(child.getTag() instanceof String){
                        if(child.getTag().equals("bad")){
                            infoLayout.removeView(child);
                            // Stepping i back after a removal keeps the next child from being
                            // skipped. Example: for [good, bad, bad], i=1 is removed and checked
                            // again, which removes the other bad row.
                            i--;
                        }
                    }
                }
            }
        }

    }

    private interface BaseHolder{
        void bind(TableMessageBean bean);
    }

    /**
     * Feeds the order grid from parallel ';'-separated picture, price and count strings; position
     * i reads index i of each.
     */
    class MyGalleryAdapter extends BaseAdapter {
        String[] goodPics;
        String[] goodPrices;
        String[] goodNums;

        public MyGalleryAdapter(String goodPics, String goodPrices,String goodNum) {
            this.goodPics = goodPics.split(";");
            this.goodPrices = goodPrices.split(";");
            this.goodNums = goodNum.split(";");
        }

        @Override
        public int getCount() {
            // Shows at most four cells. Example: six pictures give a count of 4.
            return goodPics.length<=4?goodPics.length:4;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Reuses the recycled cell when one is given and inflates a new one only otherwise.
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.item_imgird_msgincart, null);
            }
            ImageView picView = ViewHolder.get(convertView, R.id.iv_item_chatmsgincart_goodpic);
            TextView priceView = ViewHolder.get(convertView, R.id.tv_item_imgird_msgincart_price);
            TextView numView = ViewHolder.get(convertView, R.id.tv_item_imgird_msgincart_num);
            priceView.setTextColor(Color.WHITE);
            numView.setTextColor(Color.WHITE);
            ImageLoader.getInstance().displayImage(goodPics[i], picView);
            priceView.setText("¥"+goodPrices[i]);
            numView.setText("×"+goodNums[i]);
            return convertView;
        }
    }

}
