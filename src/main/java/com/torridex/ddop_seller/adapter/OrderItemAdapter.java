/*
 * Shows the goods of an order in a RecyclerView, one item_order_record_item row per
 * OrderGoodsItems entry with its picture, price and quantity. onCreateViewHolder builds a
 * MerchantHolder whose views ButterKnife binds, and onBindViewHolder hands it to bindItem, which
 * fills only the fields that have text. The adapter reads and changes the list it was given rather
 * than keeping a copy of its own.
 */
package com.torridex.ddop_seller.adapter;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.domain.OrderGoodsItems;

import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Fresco listener that, when attached to an image controller, logs the size and quality of the
     * final image through FLog and ignores failures and intermediate images.
     */
    ControllerListener imageListener = new BaseControllerListener() {
        @Override
        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
            logFinalImage(id, (ImageInfo) imageInfo, animatable);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
        }

        @Override
        public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
            onIntermediateImageReceived(id, (ImageInfo) imageInfo);
        }

        public void onIntermediateImageReceived(String id, @Nullable ImageInfo imageInfo) {
        }

        public void logFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            // Nothing is logged without image info; the quality figures come from that info.
            if (imageInfo != null) {
                QualityInfo info = imageInfo.getQualityInfo();
                FLog.d(
                        OrderItemAdapter.class,
                        "Final image received! Size %d x %d, "
                                + "Quality level %d, good enough: %s, full quality: %s",
                        imageInfo.getWidth(), imageInfo.getHeight(),
                        info.getQuality(), info.isOfGoodEnoughQuality(),
                        info.isOfFullQuality());

            }
        }
    };


    private OnItemClickListener itemClickListener;
    private List<OrderGoodsItems> items;
    private Activity activity;
    public OrderItemAdapter(Activity activity,List<OrderGoodsItems> items) {
        this.items = items;
        this.activity = activity;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Empties and refills the very list the constructor received, so the caller's list changes
     * too; nothing here tells the RecyclerView about the change.
     */
    public void replaceItems(List<OrderGoodsItems> data) {
        items.clear();
        items.addAll(data);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take the RecyclerView's layout
        // params while the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_record_item, parent, false);
        return new MerchantHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MerchantHolder instances.
        bindItem((MerchantHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindItem(MerchantHolder holder, int position) {
        final OrderGoodsItems item = items.get(position);
        // Empty or null values are skipped instead of cleared, so a recycled holder keeps the
        // previous item's picture, price or amount for that field.
        if(!TextUtils.isEmpty(item.getPicUrl())){
            holder.pic.setImageURI(Uri.parse(item.getPicUrl()));
        }
        if(!TextUtils.isEmpty(item.getPrice())){
            holder.price.setText(item.getPrice());
        }
        if(!TextUtils.isEmpty(item.getQuantity())){
            holder.amount.setText(item.getQuantity());
        }
    }

    /**
     * Holds the three views of one row; its package-private fields are filled by
     * OrderItemAdapter$MerchantHolder$$ViewBinder.
     */
    public static final class MerchantHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_order_pic)
        SimpleDraweeView pic;
        @Bind(R.id.tv_order_item_price)
        TextView         price;
        @Bind(R.id.tv_order_amount)
        TextView         amount;

        public MerchantHolder(View view) {
            super(view);
            // Runs in the constructor so the fields are set before bindItem reads them.
            ButterKnife.bind(this, view);
        }
    }


}
