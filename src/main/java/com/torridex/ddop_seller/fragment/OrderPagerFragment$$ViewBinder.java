/*
 * Copies four views of the order page layout into the fragment's fields, then clears them. bind
 * looks up each view by id as required and casts it to the field's type. unbind nulls the same
 * four fields, so the fragment must not touch them afterwards.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class OrderPagerFragment$$ViewBinder<T extends com.torridex.ddop_seller.fragment.OrderPagerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The description passed with each lookup names the field, so ButterKnife's error for a missing
   * required view says which field failed.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_combine, "field 'tv_combine'");
    target.combineButton = finder.castView(view, R.id.tv_combine, "field 'tv_combine'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
    target.emptyView = null;
    target.combineButton = null;
  }
}
