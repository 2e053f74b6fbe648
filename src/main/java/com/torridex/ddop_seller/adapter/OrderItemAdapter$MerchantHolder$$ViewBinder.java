/*
 * Fills the picture, price and amount fields of an OrderItemAdapter MerchantHolder from its row
 * layout and clears them on unbind; MerchantHolder's constructor reaches it through
 * ButterKnife.bind.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class OrderItemAdapter$MerchantHolder$$ViewBinder<T extends OrderItemAdapter.MerchantHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All three ids must exist in the row view passed as source, or the required-view lookup
        // fails.
        view = finder.findRequiredView(source, R.id.iv_order_pic, "field 'mMerchantShow'");
        target.pic = finder.castView(view, R.id.iv_order_pic, "field 'mMerchantShow'");
        view = finder.findRequiredView(source, R.id.tv_order_item_price, "field 'mPrice'");
        target.price = finder.castView(view, R.id.tv_order_item_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'mAmount'");
        target.amount = finder.castView(view, R.id.tv_order_amount, "field 'mAmount'");
    }

    /**
     * Drops the three view references set in bind.
     */
    @Override
    public void unbind(T target) {
        target.pic = null;
        target.price = null;
        target.amount = null;
    }
}
