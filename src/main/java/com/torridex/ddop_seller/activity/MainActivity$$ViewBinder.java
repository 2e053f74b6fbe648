/*
 * Copies views from the inflated layout into the activity's bound fields, and clears them again.
 * bind looks up each id through the finder, which throws when a required view is missing and names
 * the quoted field in that message. castView converts the view to the field's declared type, while
 * the five dot views are stored as plain View. unbind nulls the same thirteen fields so the
 * activity stops holding the views.
 */
package com.torridex.ddop_seller.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class MainActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted label only appears in the error raised when rg_main is absent, and it differs
    // from the field name radioGroup, so search by id rather than by this text.
    view = finder.findRequiredView(source, R.id.rg_main, "field 'mRadioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_main, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mRadioContainer'");
    target.radioContainer = finder.castView(view, R.id.fl_container, "field 'mRadioContainer'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'mHome'");
    target.homeRadio = finder.castView(view, R.id.rb_home, "field 'mHome'");
    view = finder.findRequiredView(source, R.id.rb_purchaser, "field 'mPurchaser'");
    target.purchaserRadio = finder.castView(view, R.id.rb_purchaser, "field 'mPurchaser'");
    view = finder.findRequiredView(source, R.id.rb_dingdong, "field 'mRbDiongdong'");
    target.dingdongRadio = finder.castView(view, R.id.rb_dingdong, "field 'mRbDiongdong'");
    view = finder.findRequiredView(source, R.id.rb_order, "field 'mOrder'");
    target.orderRadio = finder.castView(view, R.id.rb_order, "field 'mOrder'");
    view = finder.findRequiredView(source, R.id.rb_commodity, "field 'mCommodity'");
    target.commodityRadio = finder.castView(view, R.id.rb_commodity, "field 'mCommodity'");
    view = finder.findRequiredView(source, R.id.v_home, "field 'mHomePoint'");
    target.mHomePoint = view;
    view = finder.findRequiredView(source, R.id.v_purchaser, "field 'mPurchaserPoint'");
    target.mPurchaserPoint = view;
    view = finder.findRequiredView(source, R.id.v_order, "field 'mOrderPoint'");
    target.mOrderPoint = view;
    view = finder.findRequiredView(source, R.id.v_commodity, "field 'mCommodityPoint'");
    target.mCommodityPoint = view;
    // The v_statistics view fills mDingDongPoint, the dot that setPointVisible toggles for
    // TAB_DINGDONG.
    view = finder.findRequiredView(source, R.id.v_statistics, "field 'mDingDongPoint'");
    target.mDingDongPoint = view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  /**
   * Every field assigned in bind is cleared here, so a view added to bind needs a matching line in
   * this method.
   */
  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.radioContainer = null;
    target.homeRadio = null;
    target.purchaserRadio = null;
    target.dingdongRadio = null;
    target.orderRadio = null;
    target.commodityRadio = null;
    target.mHomePoint = null;
    target.mPurchaserPoint = null;
    target.mOrderPoint = null;
    target.mCommodityPoint = null;
    target.mDingDongPoint = null;
    target.mContainer = null;
  }
}
