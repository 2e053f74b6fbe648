/*
 * Settings screen: shows the app version, opens SecurityValidateActivity to change the login
 * password, and logs out through the static logout, which UpdatePwdSuccess also calls.
 */
package com.torridex.ddop_seller.activity.settingactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.loginactivity.LoginActivity;
import com.torridex.ddop_seller.asynctask.LoginOutAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.AppManager;

/**
 * 设置：修改登录密码、版本信息、退出登录
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.setting);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_version)).setText(ZJSJApplication.getInstance().getVersionName());
        findViewById(R.id.rl_modify_pwd).setOnClickListener(this);
        findViewById(R.id.bt_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_pwd:
                Intent intent = new Intent(this, SecurityValidateActivity.class);
                // This "type" extra becomes the SMS type that SecurityValidateActivity passes to
                // its validate widget.
                intent.putExtra("type", "15");
                startActivity(intent);
                break;
            case R.id.bt_logout:
                logout(this, ZJSJApplication.getInstance().getPhone());
                break;
        }
    }

    /**
     * 清掉当前账号的下载任务、用户和缓存后回到登录页，登录页带上手机号
     */
    public static void logout(final Activity activity, final String phone) {
        // The callback goes to the login screen whatever the task reports; success and message are
        // not read.
        new LoginOutAsyncTask(new AccountUtils.loginOutCallBack() {
            @Override
            public void onLoginOut(boolean success, String message) {
                // Built on the application context with FLAG_ACTIVITY_NEW_TASK set. It carries the
                // given phone, which may be null, as the "phone" extra.
                Intent intent = new Intent(ZJSJApplication.getInstance(), LoginActivity.class);
                intent.putExtra("isShowLogin", true);
                intent.putExtra("phone", phone);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Login is started before the tracked activities are finished, so a screen remains
                // once the others close.
                AppManager.finishAll();
                activity.finish();
            }
        }).execute();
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
        // Shows the message without checking for empty.
        showShortToast(errorMsg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
