/*
 * Shows a list of integral history entries in a RecyclerView, one item_integralhistory row per
 * entry, with the entry's time and amount. The rows are offset by one so that the first list entry
 * is never displayed. getItemCount reports one row fewer than the list holds, and bindItem reads
 * entry position+1. Clicks pass the row's view, the list index and the entry to the listener set
 * through setOnItemClickListener.
 */
package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.getIntegralListBean;

import java.util.List;

public class IntegralHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<getIntegralListBean.IntegralData> integralDataList;
    private Activity context;
 OnItemClickListener listener;

    public IntegralHistoryAdapter(Activity context, List<getIntegralListBean.IntegralData> integralDataList) {
        this.integralDataList = integralDataList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties and refills the adapter's own list object instead of replacing it. Nothing here
     * notifies the RecyclerView, so the new rows appear only once the caller notifies the adapter.
     */
    public void replaceData(List<getIntegralListBean.IntegralData> transactions) {
        integralDataList.clear();
        integralDataList.addAll(transactions);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integralhistory, parent, false);
        return new TradeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TradeHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // One row fewer than the list because row 0 shows entry 1. With four entries, three rows
        // show entries 1, 2 and 3.
        return integralDataList.size()-1;
    }

    public static final class TradeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_item_integral_root)
        RelativeLayout root;
        @Bind(R.id.tv_integralhistory_data)
        TextView integralHistoryData;
        @Bind(R.id.tv_integral)
        TextView integralNum;

        public TradeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 绑定数据
     */
    private void bindItem(TradeHolder holder, final int position) {
        // Matches the shifted count above: row 2 reads list entry 3.
        final getIntegralListBean.IntegralData data = integralDataList.get(position+1);
        // An empty time clears the text so a reused holder does not keep the previous row's time.
        if(!TextUtils.isEmpty(data.time)){
            holder.integralHistoryData.setText(data.time);
        }else{
            holder.integralHistoryData.setText("");
        }
        // A missing amount shows as 0.00 rather than being cleared.
        if(!TextUtils.isEmpty(data.integralNum)){
            holder.integralNum.setText(data.integralNum);
        }else{
            holder.integralNum.setText("0.00");
        }
        // The click listener is replaced on every bind, so a reused holder reports its current
        // row. setOnItemClickListener must have been called before any row is clicked, and the
        // index passed is the list index position+1.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position+1, data);
            }
        });
    }
}
