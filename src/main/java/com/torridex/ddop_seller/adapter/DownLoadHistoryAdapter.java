/*
 * RecyclerView adapter that lists DownList records, one TradeHolder row per record, with the
 * holder's TextViews filled by ButterKnife when it is created. Each row shows a record's digest,
 * order code, creation time, quantity and total amount.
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
import com.torridex.ddop_seller.domain.PicDownloadsHistoryBean;

import java.util.List;

public class DownLoadHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list given to the constructor is kept as is and later emptied and refilled in place by
     * setData, so the caller's list changes with it.
     */
    private List<PicDownloadsHistoryBean.DownList> items;
    private Activity activity;
    private OnItemClickListener listener;

    public DownLoadHistoryAdapter(Activity activity,List<PicDownloadsHistoryBean.DownList> items) {
        this.items = items;
        this.activity=activity;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<PicDownloadsHistoryBean.DownList> list) {
        // Clears the existing list, then copies in the entries of the given list.
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloadhistory, parent, false);
        return new TradeHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so the cast to TradeHolder holds.
        bindItem((TradeHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindItem(TradeHolder holder, final int position) {

        PicDownloadsHistoryBean.DownList item = items.get(position);
        // Each field shows its value when non-empty and is reset to "" otherwise, so a reused
        // holder does not keep the previous row's text; digest and order code get a leading space.
        if (!TextUtils.isEmpty(item.digest) ) {
            holder.payDownload.setText(" " + item.digest);
        } else {
            holder.payDownload.setText("");
        }
        if (!TextUtils.isEmpty(item.orderCode)) {
            holder.downloadNumber.setText(" " + item.orderCode);
        } else {
            holder.downloadNumber.setText("");
        }
        if (!TextUtils.isEmpty(item.createTime)) {
            holder.downloadData.setText(item.createTime);
        } else {
            holder.downloadData.setText("");
        }
        if (!TextUtils.isEmpty(item.quantity)) {
            holder.downloadCount.setText(item.quantity);
        } else {
            holder.downloadCount.setText("");
        }
        if (!TextUtils.isEmpty(item.totalAmount)) {
            holder.downloadMoney.setText(item.totalAmount);
        } else {
            holder.downloadMoney.setText("");
        }
    }


    /**
     * Fields are package-private so the generated ViewBinder can assign them; ButterKnife.bind in
     * the constructor fills them from the inflated row.
     */
    public static final class TradeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_pay_download)
        TextView payDownload;
        @Bind(R.id.tv_download_number)
        TextView downloadNumber;
        @Bind(R.id.tv_download_data)
        TextView downloadData;
        @Bind(R.id.tv_download_count)
        TextView downloadCount;
        @Bind(R.id.tv_download_money)
        TextView downloadMoney;


        public TradeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
