/*
 * Shows the pictures of selected goods in a RecyclerView, one image per item, each sized to a
 * fifth of the parent's width. The ImageLoader comes from the caller. onCreateViewHolder builds a
 * DateViewHolder that sizes the image from the RecyclerView's width, and onBindViewHolder loads
 * each item's image URL or falls back to the logo. A tap hands the position and the
 * GoodslistEntity to the listener given through setOnItemClickListener. The caller's list object
 * is kept, so getItemCount follows its current size.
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
import com.torridex.ddop_seller.domain.GoodslistEntity;

import java.util.List;

public class ShowSelectGoodsAdapter extends RecyclerView.Adapter{
    Context context;
    private final ImageLoader imageLoader;
    /**
     * Divisor for the image width, with integer division: a 1080px parent gives 216px per image.
     */
    public static final int imageColumns = 5;
    List<GoodslistEntity> goodsList;
    OnItemClickListener itemClickListener;

    public ShowSelectGoodsAdapter(Context context, List<GoodslistEntity> goodsList, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.goodsList = goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createDateViewHolder is the only source of holders.
        bindGoodsItem((DateViewHolder) holder, position);
    }


    public DateViewHolder createDateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showgoods, parent, false);
        DateViewHolder dateViewHolder = new DateViewHolder(parent, view);
        return dateViewHolder;
    }

    public void bindGoodsItem(DateViewHolder holder, final int position) {
        final GoodslistEntity goods = goodsList.get(position);
        if (!TextUtils.isEmpty(goods.getImgUrl())) {
            // An empty or null URL shows the logo instead, so every row gets an image set on bind.
            imageLoader.displayImage(goods.getImgUrl(), holder.goodsImage);
        } else {
            holder.goodsImage.setImageResource(R.mipmap.logo);
        }

        // Rebinding replaces this listener, so a recycled holder reports the position and entity
        // of its latest bind. Without a listener the tap does nothing.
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
            // An unmeasured parent reports width 0, so sizing is deferred to a global layout
            // callback.
            if (parent.getWidth() <= 0) {
                parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsImage.getLayoutParams();
                        int parentWidth = parent.getWidth();
                        // While the parent is still 0 wide the old width is kept and the listener
                        // stays registered. The first positive width sets the image width and
                        // removes the listener.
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
                // The parent already has a width here, e.g. 800 / 5 = 160px.
                layoutParams.width = parentWidth / imageColumns;
            }
        }
    }
}
