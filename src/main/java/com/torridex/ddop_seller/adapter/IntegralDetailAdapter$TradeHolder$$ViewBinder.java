/*
 * Binds the four views of a points-detail row into an IntegralDetailAdapter.TradeHolder and
 * releases them again. bind finds each required view by id and casts it to its field's type, with
 * the amount view cast to EnCipherTextView. unbind nulls all four fields.
 */
package com.torridex.ddop_seller.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;

public class IntegralDetailAdapter$TradeHolder$$ViewBinder<T extends IntegralDetailAdapter.TradeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'mShopName'");
        target.shopNameView = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'mShopName'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_number, "field 'mTradeNumber'");
        target.tradeNumberView = (TextView) finder.castView(view, R.id.tv_order_number, "field 'mTradeNumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_data, "field 'mOrderData'");
        target.orderDateView = (TextView) finder.castView(view, R.id.tv_order_data, "field 'mOrderData'");
        view = (View) finder.findRequiredView(source, R.id.tv_integral_detail_money, "field 'mTrademoney'");
        target.moneyView = (EnCipherTextView) finder.castView(view, R.id.tv_integral_detail_money, "field 'mTrademoney'");
    }

    /**
     * Clears exactly the four fields set in bind, dropping the holder's references to the row
     * views.
     */
    @Override
    public void unbind(T target) {
        target.shopNameView = null;
        target.tradeNumberView = null;
        target.orderDateView = null;
        target.moneyView = null;
    }
}
