/*
 * Finds the five required views of the brand list layout by resource id and stores each one in the
 * matching field of a GoodsBrandListActivity. unbind clears those fields again. bind must run
 * before the activity touches any of these fields, and after unbind they are all null.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

public class GoodsBrandListActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.homeactivity.GoodsBrandListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. ButterKnife's findRequiredView fails with the quoted description if
   * the id is missing, and castView fails if the view is not the declared type, so the layout must
   * contain all five ids.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_keyword, "field 'mKeyword'");
    target.keywordInput = (EditText) finder.castView(view, R.id.et_keyword, "field 'mKeyword'");
    view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'mSearch'");
    target.searchIcon = (ImageView) finder.castView(view, R.id.iv_search, "field 'mSearch'");
    view = (View) finder.findRequiredView(source, R.id.rv_brandlist, "field 'mBrandlist'");
    target.brandRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_brandlist, "field 'mBrandlist'");
    view = (View) finder.findRequiredView(source, R.id.pull_refresh, "field 'mPullRefresh'");
    target.pullRefreshLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.pull_refresh, "field 'mPullRefresh'");
    view = (View) finder.findRequiredView(source, R.id.tv_noresult, "field 'mNoresult'");
    target.noResultView = (TextView) finder.castView(view, R.id.tv_noresult, "field 'mNoresult'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity no longer holds references to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.keywordInput = null;
    target.searchIcon = null;
    target.brandRecyclerView = null;
    target.pullRefreshLayout = null;
    target.noResultView = null;
  }
}
