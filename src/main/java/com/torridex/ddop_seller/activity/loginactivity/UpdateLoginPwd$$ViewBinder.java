/*
 * Looks up the six views of the password-change layout by id, stores each in the matching
 * UpdateLoginPwd field, and clears them all on unbind. findRequiredView fails at bind time if any
 * id is missing, and castView converts each view to its field's declared type.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.ClearEditText;

public class UpdateLoginPwd$$ViewBinder<T extends UpdateLoginPwd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mBg'");
        target.bgImage = finder.castView(view, R.id.iv_bg, "field 'mBg'");
        view = finder.findRequiredView(source, R.id.et_newPassword, "field 'mNewPassword'");
        target.newPasswordInput = finder.castView(view, R.id.et_newPassword, "field 'mNewPassword'");
        view = finder.findRequiredView(source, R.id.et_newPasswordAgain, "field 'mNewPasswordAgain'");
        target.newPasswordAgainInput = finder.castView(view, R.id.et_newPasswordAgain, "field 'mNewPasswordAgain'");
        view = finder.findRequiredView(source, R.id.cb_showpassword, "field 'mShowpassword'");
        target.showPasswordCheck = finder.castView(view, R.id.cb_showpassword, "field 'mShowpassword'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mSubmit'");
        target.submitButton = finder.castView(view, R.id.bt_submit, "field 'mSubmit'");
        // rl_content is assigned to a RelativeLayout field here, so this layout must hold a
        // RelativeLayout under that id.
        view = finder.findRequiredView(source, R.id.rl_content, "field 'mContentRoot'");
        target.contentLayout3 = finder.castView(view, R.id.rl_content, "field 'mContentRoot'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the two methods must list the same fields.
        target.bgImage = null;
        target.newPasswordInput = null;
        target.newPasswordAgainInput = null;
        target.showPasswordCheck = null;
        target.submitButton = null;
        target.contentLayout3 = null;
    }
}
