/*
 * Binds one order record per row: the order kind label, order code, status text and total, plus a
 * horizontal nested list of the order's goods items. Tapping a row hands that record to the
 * hosting OrderRecordActivity to start a chat about the order, then finishes that activity.
 * getLayoutId gives the same layout for every row, and convert fills it.
 */
package com.torridex.ddop_seller.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.im.OrderRecordActivity;
import com.torridex.ddop_seller.adapter.base.LIBBaseAdapter;
import com.torridex.ddop_seller.adapter.base.ViewHolder;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.OrderRecordBean;
import com.torridex.ddop_seller.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单记录Item
 */
public class OrderRecordItemAdapter extends LIBBaseAdapter<OrderRecordBean> {
    private ArrayList<String> urlList = new ArrayList<>();

    private BaseActivity mActivity;
    private int resizeWidth;
    private int resizeHeight;
    private float aspectRatio = 0.66f;
    private boolean enableShow;
    /**
     * Trade status codes matched in convert. A status outside 0 to 5 leaves the status text as the
     * row last had it.
     */
    private static final int ORDER_CANCEL = 0;
    private static final int UNPAY = 1;
    private static final int UNDELIVER = 2;
    private static final int UNRECIVER = 3;
    private static final int TRADE_CANCEL = 4;
    private static final int TRADE_DONE = 5;

    public OrderRecordItemAdapter(final List<OrderRecordBean> datas, BaseActivity mActivity) {
        super(datas);
        this.mActivity = mActivity;
    }

    @Override
    public int getViewTypeCount() {
        // A single view type, matching getItemViewType's constant 0, so every row shares
        // item_order_record.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public void convert(ViewHolder helper, final OrderRecordBean item, int position, int viewType) {
        // The listener captures this item and is replaced on each bind, so a recycled row reports
        // the record it now shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResultIntent(item);
            }
        });
        TextView textView = helper.getView(R.id.tv_order_type);
        // Type 0 gets the futures_of_single label in qihuo_color. Any other type gets single_spot
        // in xianhuo_color.
        if (item.getType() == 0) {
            helper.setText(R.id.tv_order_type, "【" + mActivity.getString(R.string.futures_of_single) + "】");
            textView.setTextColor(mActivity.getResources().getColor(R.color.qihuo_color));
        } else {
            helper.setText(R.id.tv_order_type, "【" + mActivity.getString(R.string.single_spot) + "】");
            textView.setTextColor(mActivity.getResources().getColor(R.color.xianhuo_color));
        }

        // An empty or null order code leaves the code text as it was.
        if (!TextUtils.isEmpty(item.getOrderCode()))
            helper.setText(R.id.tv_order_no, item.getOrderCode());


        switch (item.getStatus()) {
            case ORDER_CANCEL:
                helper.setText(R.id.tv_order_status, mActivity.getString(R.string.order_cancel));
                break;
            case UNPAY:
                helper.setText(R.id.tv_order_status, mActivity.getString(R.string.unpay));
                break;
            case UNDELIVER:
                helper.setText(R.id.tv_order_status, mActivity.getString(R.string.undeliver));
                break;
            case UNRECIVER:
                helper.setText(R.id.tv_order_status, mActivity.getString(R.string.unreceiver));
                break;
            case TRADE_CANCEL:
                helper.setText(R.id.tv_order_status, mActivity.getString(R.string.trade_reversals));
                break;
            case TRADE_DONE:
                helper.setText(R.id.tv_order_status, mActivity.getString(R.string.deal_close));
                break;
        }
        helper.setText(R.id.tv_order_price, item.getTotalAmount());

        // A new layout manager and OrderItemAdapter are set on each bind. They lay the order's
        // goods items out horizontally inside the row.
        RecyclerView recyclerView = helper.getView(R.id.prcy_order_record);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mActivity);
        fullyLinearLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(fullyLinearLayoutManager);
        recyclerView.setAdapter(new OrderItemAdapter(mActivity, item.getOrderGoodsItems()));
    }


    @Override
    public int getLayoutId(OrderRecordBean item, int position, int viewType) {
        return R.layout.item_order_record;
    }


    /**
     * 把所选订单交给 OrderRecordActivity 处理，并关闭当前界面
     */
    final void sendResultIntent(OrderRecordBean recordBean) {
        // When the activity is any other BaseActivity, the tap does nothing.
        if (mActivity instanceof OrderRecordActivity) {
            ((OrderRecordActivity) mActivity).startChatWithOrder(recordBean);
            ((OrderRecordActivity) mActivity).finish();
        }
    }

}
