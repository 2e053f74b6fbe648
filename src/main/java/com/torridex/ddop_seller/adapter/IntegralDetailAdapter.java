/*
 * Lists a month's points records in a RecyclerView. Each row shows a display name, order code,
 * time and signed point amount taken from one IntegralByMonthData entry. Views are created from
 * item_integraldetail and filled in bindTradeHolder. replaceData refills the list object given to
 * the constructor.
 */
package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;

import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<getIntegralByMonthBean.IntegralByMonthData> integralList;
    private Activity activity;

    /**
     * The list is stored by reference, so replaceData changes the caller's list object too.
     */
    public IntegralDetailAdapter(Activity activity,
                   List<getIntegralByMonthBean.IntegralByMonthData> integralList) {
        this.integralList = integralList;
        this.activity = activity;
    }

    // item被点击的监听器
    private OnItemClickListener itemClickListener;


    /** 设置item被点击的监听器 */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**刷新数据*/
    public void replaceData(List<getIntegralByMonthBean.IntegralByMonthData> integralList) {
        this.integralList.clear();
        this.integralList.addAll(integralList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integraldetail, parent, false);
        return new TradeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TradeHolder instances.
        bindTradeHolder((TradeHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return integralList.size();
    }

    private void bindTradeHolder(TradeHolder holder, final int position) {
        final getIntegralByMonthBean.IntegralByMonthData data = integralList.get(position);
        //设置店铺名称
        if(!TextUtils.isEmpty(data.nickName)){
            holder.shopNameView.setText(data.nickName);
        }else if(!TextUtils.isEmpty(data.memberName)){
            holder.shopNameView.setText(data.memberName);
        }else if(!TextUtils.isEmpty(data.memberAccount)){
            holder.shopNameView.setText(data.memberAccount);
        }else {
            holder.shopNameView.setText("");
        }
        //设置交易单号
        if(!TextUtils.isEmpty(data.orderCode)){
            holder.tradeNumberView.setText(data.orderCode);
        }else {
            holder.tradeNumberView.setText("");
        }
        //设置交易日期
        if (!TextUtils.isEmpty(data.time)) {
            holder.orderDateView.setText(data.time);
        } else {
            holder.orderDateView.setText("");
        }
        /*设置金额*/
        if (!TextUtils.isEmpty(String.valueOf(data.integralNum))) {
            // Negative amounts keep their own sign and all others get a "+". Example: -30 shows
            // "-30", 30 shows "+30" and 0 shows "+0".
            if(String.valueOf(data.integralNum).contains("-")){
                holder.moneyView.setText(""+data.integralNum);
            }else {
                holder.moneyView.setText("+"+data.integralNum);
            }
        } else {
            holder.moneyView.setText("");
        }
     }

    /**
     * Fields are filled by the generated ViewBinder when ButterKnife.bind runs in the constructor.
     */
    public static final class TradeHolder extends RecyclerView.ViewHolder {
        /**店铺名称*/
        @Bind(R.id.tv_shop_name)
        TextView shopNameView;
        /**交易单号*/
        @Bind(R.id.tv_order_number)
        TextView tradeNumberView;
        /**交易时间*/
        @Bind(R.id.tv_order_data)
        TextView orderDateView;
        /**金额*/
        @Bind(R.id.tv_integral_detail_money)
        EnCipherTextView moneyView;


        public TradeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
