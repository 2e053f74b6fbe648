/*
 * Shows a merchant's sub-accounts in a RecyclerView, one row each with account name, nickname and
 * enable status. Rows are built as TradeHolder, whose views ButterKnife fills through the
 * generated ViewBinder. Binding writes each text or clears it when the value is empty, and a tap
 * on the row root hands the position and SubAccount to the listener set with
 * setOnItemClickListener. replaceAccounts swaps the contents of the same list object that
 * getItemCount reads.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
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
import com.torridex.ddop_seller.domain.SubAccount;

import java.util.List;

public class SubAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SubAccount> accounts;
    private Context context;

    OnItemClickListener itemClickListener;

    public SubAccountAdapter(Context context, List<SubAccount> accounts) {
        this.accounts = accounts;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    /**
     * The list passed to the constructor is changed in place, so the caller's list changes too.
     * Passing that same list leaves it empty, because clear runs first. The adapter is not
     * notified here, so the caller must refresh it.
     */
    public void replaceAccounts(List<SubAccount> list){
        accounts.clear();
        accounts.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subaccount, parent, false);
        return new TradeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TradeHolder.
        bindTradeHolder((TradeHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * The position is captured at bind time for the click callback.
     */
    private void bindTradeHolder(TradeHolder holder, final int position) {
        final SubAccount account = accounts.get(position);
        // An empty value clears the view's text.
        if (!TextUtils.isEmpty(account.merchantAccount)) {
            holder.accountView.setText(account.merchantAccount);
        } else {
            holder.accountView.setText("");
        }
        if (!TextUtils.isEmpty(account.nickName)) {
            holder.nickNameView.setText(account.nickName);
        } else {
            holder.nickNameView.setText("");
        }
        if (!TextUtils.isEmpty(account.enableFlag)) {
            // "0" shows the open label in red. Any other non-empty value shows the closed label in
            // the theme color. An empty flag clears the status text.
            if ("0".equals(account.enableFlag)) {
                holder.statusView.setText(context.getResources().getString(R.string.goods_wholesale_open));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.message_red));
            } else {
                holder.statusView.setText(context.getResources().getString(R.string.subaccount_close));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.theme));
            }
        } else {
            holder.statusView.setText("");
        }
        // The listener is called without a null check, so setOnItemClickListener must be called
        // before any row can be tapped.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position, account);
            }
        });
    }

    /**
     * The fields are filled by ButterKnife through the generated ViewBinder, so they must not be
     * private.
     */
    public static final class TradeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_root)
        RelativeLayout rootLayout;
        @Bind(R.id.tv_item_account)
        TextView accountView;
        @Bind(R.id.tv_item_name)
        TextView nickNameView;
        @Bind(R.id.tv_item_account_status)
        TextView statusView;


        public TradeHolder(View itemView) {
            super(itemView);
            // This fills the four @Bind fields from itemView, so the views exist before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
