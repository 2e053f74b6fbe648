/*
 * Binds the pager fragment's list, refresh layout and empty view by id, and clears the same three
 * fields again in unbind.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class CommodityPagerFragment$$ViewBinder<T extends CommodityPagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required; a missing view or a view of the wrong type throws during bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.mListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.tv_empty, "field 'emptyView'");
  }

  /**
   * Nulls the three fields that bind set.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
