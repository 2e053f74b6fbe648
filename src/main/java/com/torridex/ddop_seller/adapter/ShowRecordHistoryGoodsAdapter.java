/*
 * Shows the goods pictures of a recommendation history in a RecyclerView, one image per item, each
 * sized to a fifth of the parent's width. onCreateViewHolder inflates the item layout and builds a
 * DateViewHolder, which sets the image width either at once or after the parent's first layout
 * pass. onBindViewHolder then loads the picture by URL, or shows the logo when there is none, and
 * wires a click that hands the item to the listener given through setOnItemClickListener. The
 * adapter keeps the caller's list object, so getItemCount reads its current size.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.RecommendHistoryBean;

import java.util.List;

public class ShowRecordHistoryGoodsAdapter extends RecyclerView.Adapter{

    Context context;
    private final ImageLoader imageLoader;
    /**
     * Divisor for the image width, by integer division: a 1000px parent gives 200px per image, and
     * a 1003px parent also gives 200px.
     */
    public static final int imageColumns = 5;
    List<RecommendHistoryBean.GoodsPicList> goodsList;
    OnItemClickListener itemClickListener;
    public ShowRecordHistoryGoodsAdapter( Context context, List<RecommendHistoryBean.GoodsPicList> goodsList) {
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        this.goodsList = goodsList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDateViewHolder(parent, viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder builds a DateViewHolder for every view type.
        bindGoodsItem((DateViewHolder) holder, position);
    }
    public DateViewHolder createDateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showgoods, parent, false);
        // The RecyclerView is passed as parent so the holder can size the image from its width.
        DateViewHolder dateViewHolder = new DateViewHolder(parent, view);
        return dateViewHolder;
    }

    public void bindGoodsItem(DateViewHolder holder, final int position) {
        final RecommendHistoryBean.GoodsPicList goods = goodsList.get(position);
        // Both branches reset the background to transparent, so a recycled row shows the same
        // background whether it loads a picture or the logo.
        if (!TextUtils.isEmpty(goods.picUrl)) {
            imageLoader.displayImage(goods.picUrl, holder.goodsImage);
            holder.goodsImage.setBackgroundResource(android.R.color.transparent);
        } else {
            holder.goodsImage.setImageResource(R.mipmap.logo);
            holder.goodsImage.setBackgroundResource(android.R.color.transparent);
        }

        // Each bind sets a new listener on the image, so a recycled holder reports the item and
        // position of its latest bind.
        holder.goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position, goods);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return goodsList.size();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;
        public DateViewHolder(final View parent, View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv_goodimg);
            // Before the parent has been laid out its width is 0, so sizing waits for a global
            // layout callback.
            if (parent.getWidth() <= 0) {
                parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The cast needs the image's parent in item_showgoods to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsImage.getLayoutParams();
                        int parentWidth = parent.getWidth();
                        // While the parent is still 0 wide the current width is kept and the
                        // listener stays registered for the next pass. Once the width is positive,
                        // the image width is set and the listener removes itself, so it applies
                        // only once.
                        int itemWidth = parentWidth > 0 ? parentWidth / imageColumns : layoutParams.width;
                        layoutParams.width = itemWidth;
                        if (parentWidth > 0) {
                            parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsImage.getLayoutParams();
                int parentWidth = parent.getWidth();
                // The parent is already measured here, so the width is set at once, e.g. 720 / 5 =
                // 144px.
                layoutParams.width = parentWidth / imageColumns;
            }
        }
    }
}
