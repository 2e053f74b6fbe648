/*
 * Shows past recommendations as RecyclerView rows, each with goods and member counts, text, a
 * date, a horizontal strip of goods pictures and a delete checkbox for edit mode. The adapter
 * keeps the list passed to its constructor and fills rows from it in bindTradeHolder. setData
 * replaces that list's contents in place and notifies nothing, so callers refresh the view
 * themselves. editMode is a public flag read on each bind, so rows change only when they are bound
 * again. Row and cover clicks go to the listener from setOnItemClickListener, which must be set
 * before any row is clicked.
 */
package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.RecommendHistoryBean;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.widget.WCLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecommendHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller: setData clears and refills this same list object, so the
     * constructor's list must be mutable.
     */
    private List<RecommendHistoryBean.RecommendList> recommendList;
    private Activity activity;

    public boolean editMode;

    public RecommendHistoryAdapter(Activity activity, List<RecommendHistoryBean.RecommendList> recommendList) {
        this.recommendList = recommendList;
        this.activity = activity;
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears before adding, so passing the adapter's own list in would leave it empty.
     */
    public void setData(List<RecommendHistoryBean.RecommendList> list) {
        this.recommendList.clear();
        recommendList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recommendhistory, viewGroup, false);
        return new TradeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder creates only TradeHolder, so this cast holds for every row.
        bindTradeHolder((TradeHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    /**
     * Fills one row from the bean at index i. Every branch sets its view, because rows are reused
     * and a view left untouched would keep the previous item's value.
     */
    private void bindTradeHolder(TradeHolder holder, final int i) {
        final RecommendHistoryBean.RecommendList list = recommendList.get(i);
        // TextUtils.isEmpty is true for null or zero length, so a missing count shows as "0".
        if (!TextUtils.isEmpty(list.goodsNum)) {
            holder.tvGoodsNum.setText(list.goodsNum);
        } else {
            holder.tvGoodsNum.setText("0");
        }
        if (!TextUtils.isEmpty(list.memberNum)) {
            holder.tvPeopleNum.setText(list.memberNum);
        } else {
            holder.tvPeopleNum.setText("0");
        }
        // Empty content hides the text with GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(list.content)) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(list.content);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(list.createDate)) {
            holder.tvTime.setText(list.createDate);
        } else {
            holder.tvTime.setText("");
        }

        // The listener passes the position and bean captured at bind time.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, i, list);
            }
        });
        // A null or empty picture list hides the strip; otherwise a new layout manager and picture
        // adapter are built on every bind.
        if (list.goodsPicList != null) {
            if (list.goodsPicList.size() != 0) {
                holder.rvShowGoods.setVisibility(View.VISIBLE);
                WCLinearLayoutManager layoutManager = new WCLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                // Starts the strip past its middle: with 5 pictures, 5 / 2 + 1 = 3, the fourth
                // picture; with 6 pictures, 6 / 2 + 1 = 4.
                layoutManager
                        .scrollToPosition(list.goodsPicList.size() / 2 + 1);
                holder.rvShowGoods.setHasFixedSize(true);
                holder.rvShowGoods.setLayoutFrozen(false);
                ShowRecordHistoryGoodsAdapter adapter = new ShowRecordHistoryGoodsAdapter(activity, list.goodsPicList);

                holder.rvShowGoods.setAdapter(adapter);
                holder.rvShowGoods.setLayoutManager(layoutManager);
                holder.rvShowGoods.setFocusable(true);
                holder.rvShowGoods.setClickable(true);
                holder.rvShowGoods.setHasFixedSize(true);
                holder.rvShowGoods.setFocusableInTouchMode(true);
                // A click on the strip itself only writes a log line.
                holder.rvShowGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.log("==========click", "============");
                    }
                });
            } else {
                holder.rvShowGoods.setVisibility(View.GONE);
            }
        } else {
            holder.rvShowGoods.setVisibility(View.GONE);
        }


        // Edit mode shows the checkbox column and changes the row's right padding, in pixels, from
        // 28 to -28.
        if (editMode) {
            holder.flCheckBoxRoot.setVisibility(View.VISIBLE);
            holder.llRoot.setPadding(0, 0, -28, 0);
        } else {
            holder.flCheckBoxRoot.setVisibility(View.GONE);
            holder.llRoot.setPadding(0, 0, 28, 0);
        }
        /**
         * 绑定是否是选中还是不选中的状态
         */
        if (list.isChecked()) {
            holder.cbDelete.setChecked(true);
        } else {
            holder.cbDelete.setChecked(false);
        }

        /**
         * 绑定多选框ID
         */
        holder.cbDelete.setTag(i);
        // The cover forwards the same position and bean as the row root, so the listener can tell
        // the two apart only by the view it receives.
        holder.viewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, i, list);
            }
        });
    }

    /**
     * Copies each picture's picUrl into a new list in the same order, null URLs included.
     */
    private ArrayList<String> extractPicUrls(List<RecommendHistoryBean.GoodsPicList> goodsPicLists) {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < goodsPicLists.size(); i++) {
            temp.add(goodsPicLists.get(i).picUrl);
        }
        return temp;
    }

    /**
     * ButterKnife fills the fields in the constructor, so they are ready as soon as the holder
     * exists; they are not private because the binder assigns them directly.
     */
    public static final class TradeHolder extends RecyclerView.ViewHolder {

        public TradeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @Bind(R.id.tv_people_num)
        TextView tvPeopleNum;
        @Bind(R.id.rv_show_goods)
        RecyclerView rvShowGoods;
        @Bind(R.id.tv_recommend_content)
        TextView tvContent;
        @Bind(R.id.tv_recommend_time)
        TextView tvTime;
        @Bind(R.id.ll_root)
        public LinearLayout llRoot;
        @Bind(R.id.fl_cb)
        public FrameLayout flCheckBoxRoot;
        @Bind(R.id.cb_delete)
        public CheckBox cbDelete;
        @Bind(R.id.view_cover)
        View viewCover;
    }


}
