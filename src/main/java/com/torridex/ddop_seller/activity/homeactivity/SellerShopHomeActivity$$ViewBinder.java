/*
 * Connects each bound view field of the shop home activity to its view and later clears those
 * fields again. bind looks up each id in source with findRequiredView, casts the result to the
 * field's declared type with castView, and stores it on the target. unbind sets the same fields
 * back to null. bind has to run after the layout is in place, because every lookup is required and
 * there is no fallback.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

/**
 * The type parameter accepts the activity or any subclass, so one binder fills the inherited
 * fields of either.
 */
public class SellerShopHomeActivity$$ViewBinder<T extends SellerShopHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each lookup result is consumed by the cast on the
    // following line before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text is what names
    // the field in that failure. These quoted names ('mBg' here) differ from the Java field names
    // and appear only in messages, never in assignments.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mBg'");
    // castView converts the plain View to the field's declared type, here SimpleDraweeView. A
    // layout element of another type fails at this point rather than later in the activity.
    target.backgroundView = finder.castView(view, R.id.iv_background, "field 'mBg'");
    view = finder.findRequiredView(source, R.id.rv_singlemerchant, "field 'mGridView'");
    target.gridView = finder.castView(view, R.id.rv_singlemerchant, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.pull_singlemerchant, "field 'mPullRefresh'");
    target.pullRefresh = finder.castView(view, R.id.pull_singlemerchant, "field 'mPullRefresh'");
    view = finder.findRequiredView(source, R.id.tv_shopdetail, "field 'mShopdetail'");
    target.shopDetailText = finder.castView(view, R.id.tv_shopdetail, "field 'mShopdetail'");
    view = finder.findRequiredView(source, R.id.tv_shopCategory, "field 'mShopCategory'");
    target.shopCategoryText = finder.castView(view, R.id.tv_shopCategory, "field 'mShopCategory'");
    view = finder.findRequiredView(source, R.id.postage, "field 'mPostage'");
    target.postageText = finder.castView(view, R.id.postage, "field 'mPostage'");
    view = finder.findRequiredView(source, R.id.tv_noGoods, "field 'mNoGoods'");
    target.noGoodsView = finder.castView(view, R.id.tv_noGoods, "field 'mNoGoods'");
    view = finder.findRequiredView(source, R.id.rl_title_left, "field 'mBack'");
    target.backLayout = finder.castView(view, R.id.rl_title_left, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.rl_title_center, "field 'mTitleCenter'");
    target.titleCenter = finder.castView(view, R.id.rl_title_center, "field 'mTitleCenter'");
    view = finder.findRequiredView(source, R.id.tv_title_title, "field 'mTitle'");
    target.titleText = finder.castView(view, R.id.tv_title_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mTitleRoot'");
    target.titleRoot = finder.castView(view, R.id.ll_title, "field 'mTitleRoot'");
    view = finder.findRequiredView(source, R.id.ll_selector, "field 'll_selector'");
    target.selectorLayout = finder.castView(view, R.id.ll_selector, "field 'll_selector'");
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tab_bar'");
    target.tabBar = finder.castView(view, R.id.tab_bar, "field 'tab_bar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'pager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.fl_shopdetail, "field 'mllshopdetail'");
    target.shopDetailLayout = finder.castView(view, R.id.fl_shopdetail, "field 'mllshopdetail'");
    view = finder.findRequiredView(source, R.id.fl_shopcategory, "field 'mllshopcategory'");
    target.shopCategoryLayout = finder.castView(view, R.id.fl_shopcategory, "field 'mllshopcategory'");
    view = finder.findRequiredView(source, R.id.fl_postage, "field 'mllshoppostage'");
    target.postageLayout = finder.castView(view, R.id.fl_postage, "field 'mllshoppostage'");
    view = finder.findRequiredView(source, R.id.ll_stop_shop, "field 'mShopStop'");
    target.stopShopLayout = finder.castView(view, R.id.ll_stop_shop, "field 'mShopStop'");
    view = finder.findRequiredView(source, R.id.tv_stop_time, "field 'mStopTime'");
    target.stopTimeText = finder.castView(view, R.id.tv_stop_time, "field 'mStopTime'");
    view = finder.findRequiredView(source, R.id.tv_return_top, "field 'mGoTop'");
    target.goTopView = finder.castView(view, R.id.tv_return_top, "field 'mGoTop'");
  }

  /**
   * Nulls exactly the twenty fields that bind assigned, in the same order. After this, the
   * activity's views are unreachable through the fields, and the null checks in the activity's
   * callbacks skip their work.
   */
  @Override
  public void unbind(T target) {
    target.backgroundView = null;
    target.gridView = null;
    target.pullRefresh = null;
    target.shopDetailText = null;
    target.shopCategoryText = null;
    target.postageText = null;
    target.noGoodsView = null;
    target.backLayout = null;
    target.titleCenter = null;
    target.titleText = null;
    target.titleRoot = null;
    target.selectorLayout = null;
    target.tabBar = null;
    target.viewPager = null;
    target.shopDetailLayout = null;
    target.shopCategoryLayout = null;
    target.postageLayout = null;
    target.stopShopLayout = null;
    target.stopTimeText = null;
    target.goTopView = null;
  }
}
