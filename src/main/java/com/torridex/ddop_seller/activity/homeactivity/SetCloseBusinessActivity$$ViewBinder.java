/*
 * Connects the begin-time edit, end-time edit and confirm button of SetCloseBusinessActivity to
 * their layout views, failing bind if any id is missing, and unbind clears the three fields.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class SetCloseBusinessActivity$$ViewBinder<T extends SetCloseBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted names used in error messages differ from the target fields they fill.
    view = finder.findRequiredView(source, R.id.et_begin_time, "field 'mBeginTime'");
    target.beginTimeEdit = finder.castView(view, R.id.et_begin_time, "field 'mBeginTime'");
    view = finder.findRequiredView(source, R.id.et_end_time, "field 'mEndTime'");
    target.endTimeEdit = finder.castView(view, R.id.et_end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.tv_set_comfirm, "field 'mSetComfirm'");
    target.confirmButton = finder.castView(view, R.id.tv_set_comfirm, "field 'mSetComfirm'");
  }

  @Override
  public void unbind(T target) {
    target.beginTimeEdit = null;
    target.endTimeEdit = null;
    target.confirmButton = null;
  }
}
