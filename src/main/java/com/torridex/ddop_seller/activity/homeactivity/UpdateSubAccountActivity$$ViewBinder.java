/*
 * Attaches the six widgets of the sub-account edit screen to fields of the activity and later
 * detaches them. bind finds each view by id as a required view and then casts it to the type of
 * the field it fills. unbind clears the same six fields so the activity stops holding its views.
 * The quoted strings are only descriptions handed to the finder for its error messages.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class UpdateSubAccountActivity$$ViewBinder<T extends UpdateSubAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget is looked up first and then cast, so the view and the cast both refer to the same
   * id. This has to run after the activity's layout is set, because the views must already exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_undate_account, "field 'mUndateAccount'");
    target.accountView = finder.castView(view, R.id.tv_undate_account, "field 'mUndateAccount'");
    view = finder.findRequiredView(source, R.id.tv_undate_nickname, "field 'mUndateNickname'");
    target.nicknameEdit = finder.castView(view, R.id.tv_undate_nickname, "field 'mUndateNickname'");
    view = finder.findRequiredView(source, R.id.rb_undate_open, "field 'mUndateOpen'");
    target.openRadio = finder.castView(view, R.id.rb_undate_open, "field 'mUndateOpen'");
    view = finder.findRequiredView(source, R.id.rb_undate_close, "field 'mUndateClose'");
    target.closeRadio = finder.castView(view, R.id.rb_undate_close, "field 'mUndateClose'");
    view = finder.findRequiredView(source, R.id.rg_undate_account_status, "field 'mUndateAccountStatus'");
    target.statusGroup = finder.castView(view, R.id.rg_undate_account_status, "field 'mUndateAccountStatus'");
    view = finder.findRequiredView(source, R.id.tv_update_save, "field 'mUpdateSave'");
    target.saveView = finder.castView(view, R.id.tv_update_save, "field 'mUpdateSave'");
  }

  /**
   * Nulls the same six fields that bind filled, with none added or left out.
   */
  @Override public void unbind(T target) {
    target.accountView = null;
    target.nicknameEdit = null;
    target.openRadio = null;
    target.closeRadio = null;
    target.statusGroup = null;
    target.saveView = null;
  }
}
