/*
 * Uses ButterKnife to fill the eight bound view fields of an OrderDetailActivity target with views
 * looked up by id, and clears them again. bind has to run before the activity reads any of these
 * fields. unbind sets every one of them back to null and is reached through ButterKnife.unbind
 * when the activity is destroyed.
 */
package com.torridex.ddop_seller.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // source. castView then casts to the field's declared type, so a layout with the wrong
        // view type fails here at bind time rather than at first use.
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.cancelDealView = finder.castView((View) finder.findRequiredView(source, R.id.tv_CancelDeal, "field 'tv_CancelDeal'"), R.id.tv_CancelDeal, "field 'tv_CancelDeal'");
        target.deliverGoodsView = finder.castView((View) finder.findRequiredView(source, R.id.tv_DeliverGoods, "field 'tv_DeliverGoods'"), R.id.tv_DeliverGoods, "field 'tv_DeliverGoods'");
        target.shootView = finder.castView((View) finder.findRequiredView(source, R.id.tv_shoot, "field 'tv_shoot'"), R.id.tv_shoot, "field 'tv_shoot'");
        target.cancelDeal1View = finder.castView((View) finder.findRequiredView(source, R.id.tv_CancelDeal1, "field 'tv_CancelDeal1'"), R.id.tv_CancelDeal1, "field 'tv_CancelDeal1'");
        target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
        target.bottomLayout1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom1, "field 'll_bottom1'"), R.id.ll_bottom1, "field 'll_bottom1'");
        target.returnDetailView = finder.castView((View) finder.findRequiredView(source, R.id.tv_ReturnDetail, "field 'tv_ReturnDetail'"), R.id.tv_ReturnDetail, "field 'tv_ReturnDetail'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity drop its references to the views after destruction.
        // It also means any code that touches them after unbind gets null.
        target.listView = null;
        target.cancelDealView = null;
        target.deliverGoodsView = null;
        target.shootView = null;
        target.cancelDeal1View = null;
        target.bottomLayout = null;
        target.bottomLayout1 = null;
        target.returnDetailView = null;
    }
}
