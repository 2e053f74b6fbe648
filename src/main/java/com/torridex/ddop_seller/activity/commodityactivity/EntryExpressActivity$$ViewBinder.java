/*
 * Attaches the express-entry screen's four views to the activity's fields. bind finds each id in
 * the source, casts the view to the field's type and stores it, and unbind sets the same four
 * fields to null. bind must run before the activity touches these fields.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class EntryExpressActivity$$ViewBinder<T extends com.torridex.ddop_seller.activity.commodityactivity.EntryExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the field.
    view = finder.findRequiredView(source, R.id.rel_select, "field 'rel_select'");
    target.selectLayout = finder.castView(view, R.id.rel_select, "field 'rel_select'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.nameText = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.mSave, "field 'mSave'");
    target.saveButton = finder.castView(view, R.id.mSave, "field 'mSave'");
    view = finder.findRequiredView(source, R.id.et_logisticTrackNo, "field 'et_logisticTrackNo'");
    target.trackingNoInput = finder.castView(view, R.id.et_logisticTrackNo, "field 'et_logisticTrackNo'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity release its views when ButterKnife.unbind is called.
    target.selectLayout = null;
    target.nameText = null;
    target.saveButton = null;
    target.trackingNoInput = null;
  }
}
