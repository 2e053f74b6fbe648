/*
 * Binds LoginActivity's four view fields from the given source by id, each required view fetched
 * and cast to the field's type with a description used in failure messages. unbind clears the same
 * fields to null so the activity no longer refers to the views.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_login_bg, "field 'mBg'");
        target.loginBgImage = (ImageView) finder.castView(view, R.id.iv_login_bg, "field 'mBg'");
        view = finder.findRequiredView(source, R.id.login, "field 'mBt_login'");
        target.loginButton = (Button) finder.castView(view, R.id.login, "field 'mBt_login'");
        view = finder.findRequiredView(source, R.id.rl_login, "field 'mRlLogin'");
        target.loginLayout = (RelativeLayout) finder.castView(view, R.id.rl_login, "field 'mRlLogin'");
        view = finder.findRequiredView(source, R.id.login_root, "field 'mRoot'");
        target.rootLayout = (RelativeLayout) finder.castView(view, R.id.login_root, "field 'mRoot'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; a field added there must also be cleared here.
        target.loginBgImage = null;
        target.loginButton = null;
        target.loginLayout = null;
        target.rootLayout = null;
    }
}
