/*
 * Binds the commodity intro fragment's fourteen view fields to their layout views. bind looks each
 * one up by id in source and stores it cast to the field's type, and unbind clears the same fields
 * so the fragment drops its view references. Every lookup is required, so a layout missing any of
 * these ids fails in bind.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class CommodityIntroFragment$$ViewBinder<T extends CommodityIntroFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks the views up in field order; findRequiredView throws when an id is absent and castView
   * throws when the view does not match the field's type, and both messages name the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names do not follow the ids; for example, samplePriceText comes from tv_publish_price,
    // so search by id when tracing a view.
    view = finder.findRequiredView(source, R.id.tv_publish_price, "field 'samplePriceText'");
    target.samplePriceText = finder.castView(view, R.id.tv_publish_price, "field 'samplePriceText'");
    view = finder.findRequiredView(source, R.id.tv_intro_buy_sample2, "field 'samplePriceTitle'");
    target.samplePriceTitle = finder.castView(view, R.id.tv_intro_buy_sample2, "field 'samplePriceTitle'");
    view = finder.findRequiredView(source, R.id.rl_sample_container, "field 'sampleContainer'");
    target.sampleContainer = finder.castView(view, R.id.rl_sample_container, "field 'sampleContainer'");
    view = finder.findRequiredView(source, R.id.tv_intro_buy_limit, "field 'introBuyLimitText'");
    target.introBuyLimitText = finder.castView(view, R.id.tv_intro_buy_limit, "field 'introBuyLimitText'");
    view = finder.findRequiredView(source, R.id.tv_mix_condition, "field 'mixConditionText'");
    target.mixConditionText = finder.castView(view, R.id.tv_mix_condition, "field 'mixConditionText'");
    view = finder.findRequiredView(source, R.id.tv_intro_merchant_name, "field 'merchantNameText'");
    target.merchantNameText = finder.castView(view, R.id.tv_intro_merchant_name, "field 'merchantNameText'");
    view = finder.findRequiredView(source, R.id.rl_intro_merchant_name, "field 'merchantNameContainer'");
    target.merchantNameContainer = finder.castView(view, R.id.rl_intro_merchant_name, "field 'merchantNameContainer'");
    // downloadButton is the view with id arrow_download_button.
    view = finder.findRequiredView(source, R.id.arrow_download_button, "field 'downloadButton'");
    target.downloadButton = finder.castView(view, R.id.arrow_download_button, "field 'downloadButton'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.tv_price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.tv_intro_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.tv_intro_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.fl_intro_amount, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.fl_intro_amount, "field 'flowLayout'");
    // scrollView is bound to the view with id custScrollView.
    view = finder.findRequiredView(source, R.id.custScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.custScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'vipPriceText'");
    target.vipPriceText = finder.castView(view, R.id.tv_vip_price, "field 'vipPriceText'");
    view = finder.findRequiredView(source, R.id.rcy_commodity_color, "field 'colorRecyclerView'");
    target.colorRecyclerView = finder.castView(view, R.id.rcy_commodity_color, "field 'colorRecyclerView'");
  }

  /**
   * Sets each field that bind assigned back to null; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.samplePriceText = null;
    target.samplePriceTitle = null;
    target.sampleContainer = null;
    target.introBuyLimitText = null;
    target.mixConditionText = null;
    target.merchantNameText = null;
    target.merchantNameContainer = null;
    target.downloadButton = null;
    target.priceText = null;
    target.titleText = null;
    target.flowLayout = null;
    target.scrollView = null;
    target.vipPriceText = null;
    target.colorRecyclerView = null;
  }
}
