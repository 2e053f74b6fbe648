/*
 * Wires the views of a CombineDeliverActivity to its fields. bind looks up each required view by
 * id in the source, casts it to the field's type and stores it on the target. unbind clears the
 * same five fields, so the activity no longer holds the views.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;

public class CombineDeliverActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the quoted field, when an id is absent from the inflated
    // layout, so every id listed here must exist in combine_deliver_activity_layout.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refreshLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ExpandableListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_DeliverGoods, "field 'tv_DeliverGoods'");
    target.tvDeliverGoods = (TextView) finder.castView(view, R.id.tv_DeliverGoods, "field 'tv_DeliverGoods'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (TextView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_Deliver, "field 'tv_Deliver'");
    target.tvDeliver = (TextView) finder.castView(view, R.id.tv_Deliver, "field 'tv_Deliver'");
  }

  @Override
  public void unbind(T target) {
    // This must null exactly the fields that bind sets, so a field added to bind needs a matching
    // line here.
    target.refreshLayout = null;
    target.listView = null;
    target.tvDeliverGoods = null;
    target.emptyView = null;
    target.tvDeliver = null;
  }
}
