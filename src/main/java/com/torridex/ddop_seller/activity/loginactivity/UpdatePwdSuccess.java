/*
 * Confirms a password change. It shows the phone number from the "phone" extra. The relogin button
 * logs out through SettingActivity.logout with that same number.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.settingactivity.SettingActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;

/**
 * 密码修改成功，用新密码重新登录
 */
public class UpdatePwdSuccess extends BaseActivity {

    @Override
    protected Presenter createPresenter() {
        // No presenter; this screen makes no requests of its own.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.modify_pwd);
        setContentView(R.layout.activity_update_pwd_success);
        ((TextView) findViewById(R.id.tv_success_phone)).setText(getIntent().getStringExtra("phone"));
        findViewById(R.id.bt_relogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_relogin) {
            // Reads the extra again instead of the account's stored phone.
            SettingActivity.logout(this, getIntent().getStringExtra("phone"));
        }
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        // Shows the message without checking for empty, unlike the list screens.
        showShortToast(errorMsg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
