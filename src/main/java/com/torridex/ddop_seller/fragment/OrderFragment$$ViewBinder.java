/*
 * Attaches the refresh container and the expandable order list from an inflated order layout to
 * the matching fields of an OrderFragment, and clears both fields again on unbind.
 */
package com.torridex.ddop_seller.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no such id; castView
    // then checks the view's type before the field is assigned.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refreshLayout = finder.<PtrClassicFrameLayout>castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ExpandableListView>castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
