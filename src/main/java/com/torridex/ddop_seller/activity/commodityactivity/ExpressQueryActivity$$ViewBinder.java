/*
 * Looks up each required view of ExpressQueryActivity by resource id and stores it in the matching
 * field, casting it to that field's type where needed. unbind clears the same seven fields so the
 * activity keeps no view references afterwards. findRequiredView fails when an id is missing from
 * the layout, and its quoted description names the field in the failure message.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class ExpressQueryActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.commodityactivity.ExpressQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandlist, "field 'listView'");
    target.listView = finder.castView(view, R.id.expandlist, "field 'listView'");
    // The line field is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.group_tiao, "field 'Line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.vs_load_error, "field 'mLoadFailed'");
    target.loadFailedStub = finder.castView(view, R.id.vs_load_error, "field 'mLoadFailed'");
    view = finder.findRequiredView(source, R.id.tv_send_people_phone, "field 'mSendPhone'");
    target.sendPhone = finder.castView(view, R.id.tv_send_people_phone, "field 'mSendPhone'");
    view = finder.findRequiredView(source, R.id.tv_express_name, "field 'mExpressName'");
    target.expressName = finder.castView(view, R.id.tv_express_name, "field 'mExpressName'");
    view = finder.findRequiredView(source, R.id.tv_express_number, "field 'mExpressNumber'");
    target.expressNumber = finder.castView(view, R.id.tv_express_number, "field 'mExpressNumber'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mEmpty'");
    target.emptyView = finder.castView(view, R.id.tv_empty, "field 'mEmpty'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound; every bound field is nulled here.
    target.listView = null;
    target.line = null;
    target.loadFailedStub = null;
    target.sendPhone = null;
    target.expressName = null;
    target.expressNumber = null;
    target.emptyView = null;
  }
}
