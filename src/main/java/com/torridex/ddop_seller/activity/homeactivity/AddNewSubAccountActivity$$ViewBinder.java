/*
 * Wires the views of AddNewSubAccountActivity's layout into its fields and releases them again.
 * bind looks up each view by resource id in source, casts it to the field's widget type and
 * assigns six fields in turn; unbind sets the same six fields to null. The string passed with each
 * lookup is only the label ButterKnife puts in its error message when a view is missing or has the
 * wrong type.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class AddNewSubAccountActivity$$ViewBinder<T extends AddNewSubAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout lacking any of these ids fails here at bind time rather than later on use.
    view = finder.findRequiredView(source, R.id.tv_input_account, "field 'mInputAccount'");
    target.accountInput = (EditText) finder.castView(view, R.id.tv_input_account, "field 'mInputAccount'");
    view = finder.findRequiredView(source, R.id.tv_input_nickname, "field 'mInputNickname'");
    target.nicknameInput = (EditText) finder.castView(view, R.id.tv_input_nickname, "field 'mInputNickname'");
    view = finder.findRequiredView(source, R.id.rb_account_open, "field 'rbAccountOpen'");
    target.openRadio = (RadioButton) finder.castView(view, R.id.rb_account_open, "field 'rbAccountOpen'");
    view = finder.findRequiredView(source, R.id.rb_account_close, "field 'rbAccountClose'");
    target.closeRadio = (RadioButton) finder.castView(view, R.id.rb_account_close, "field 'rbAccountClose'");
    view = finder.findRequiredView(source, R.id.rg_account_status, "field 'mAccountStatus'");
    target.statusGroup = (RadioGroup) finder.castView(view, R.id.rg_account_status, "field 'mAccountStatus'");
    view = finder.findRequiredView(source, R.id.tv_add_account, "field 'mAddAccount'");
    target.addButton = (TextView) finder.castView(view, R.id.tv_add_account, "field 'mAddAccount'");
  }

  @Override
  public void unbind(T target) {
    target.accountInput = null;
    target.nicknameInput = null;
    target.openRadio = null;
    target.closeRadio = null;
    target.statusGroup = null;
    target.addButton = null;
  }
}
