/*
 * Finds the six required views of the integral detail layout by resource id and stores each one in
 * the matching field of an IntegralDetailActivity, and unbind clears them. The two header texts go
 * to EnCipherTextView fields and the list goes to a RecyclerView inside a PtrClassicFrameLayout.
 * tv_noGoods goes to a NoDataReminder.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.NoDataReminder;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

public class IntegralDetailActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.homeactivity.IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with the quoted description if an id is
   * absent, and castView fails if the view has another type, for instance if tv_noGoods were not a
   * NoDataReminder.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_Integral_detail_title, "field 'mIntegralTitle'");
    target.titleView = (EnCipherTextView) finder.castView(view, R.id.tv_Integral_detail_title, "field 'mIntegralTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_integralNo, "field 'mConsumeIntegral'");
    target.consumeIntegralView = (EnCipherTextView) finder.castView(view, R.id.tv_integralNo, "field 'mConsumeIntegral'");
    view = (View) finder.findRequiredView(source, R.id.pull_integral_detail, "field 'ptrClassicFrameLayout'");
    target.pullLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.pull_integral_detail, "field 'ptrClassicFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.rv_integral_detail, "field 'mRecycleView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_integral_detail, "field 'mRecycleView'");
    view = (View) finder.findRequiredView(source, R.id.rl_integral_detail_root, "field 'mRoot'");
    target.rootLayout = (RelativeLayout) finder.castView(view, R.id.rl_integral_detail_root, "field 'mRoot'");
    view = (View) finder.findRequiredView(source, R.id.tv_noGoods, "field 'mNoRecord'");
    target.noRecordReminder = (NoDataReminder) finder.castView(view, R.id.tv_noGoods, "field 'mNoRecord'");
  }

  /**
   * Nulls the same six fields that bind assigned, leaving the activity with no view references.
   */
  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.consumeIntegralView = null;
    target.pullLayout = null;
    target.recyclerView = null;
    target.rootLayout = null;
    target.noRecordReminder = null;
  }
}
