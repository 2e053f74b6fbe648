/*
 * Looks up five views in the given source by resource id, casts each to its field's type and
 * assigns it to the matching field of a CommodityFragment; unbind sets those same five fields back
 * to null. findRequiredView fails when an id is absent, so the layout must contain all five views.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class CommodityFragment$$ViewBinder<T extends com.torridex.ddop_seller.fragment.CommodityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used in the error raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tabView, "field 'tabView'");
    target.tabLayout = finder.castView(view, R.id.tabView, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_MultiSelect, "field 'iv_MultiSelect'");
    target.multiSelectView = finder.castView(view, R.id.iv_MultiSelect, "field 'iv_MultiSelect'");
    view = finder.findRequiredView(source, R.id.tv_allShelves, "field 'tv_allShelves'");
    target.allShelvesView = finder.castView(view, R.id.tv_allShelves, "field 'tv_allShelves'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the fragment from holding views once its view hierarchy is gone.
    target.tabLayout = null;
    target.viewPager = null;
    target.multiSelectView = null;
    target.allShelvesView = null;
    target.rootView = null;
  }
}
