/*
 * Shows a message window that can only be closed by confirming, and confirming logs the user out
 * through SettingActivity.logout with the phone number kept by the application singleton. The text
 * comes from the "errorMessage" extra, and falls back to the login_invalid string when that extra
 * is null or empty.
 */
package com.torridex.ddop_seller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.settingactivity.SettingActivity;

/**
 * 全局提示框("intent"为1：登录失效)，确认后退出登录回到登录页
 */
public class GlobalDialogActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, which is why it comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        // Touches outside the dialog-styled window do not finish it, so the OK button is the only
        // way out.
        setFinishOnTouchOutside(false);
        String message = getIntent().getStringExtra("errorMessage");
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(
                TextUtils.isEmpty(message) ? getString(R.string.login_invalid) : message);
        findViewById(R.id.bt_dialog_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Disabling the button first stops a second tap from starting the logout twice.
        v.setEnabled(false);
        SettingActivity.logout(this, ZJSJApplication.getInstance().getPhone());
    }

    /**
     * Not calling super keeps the window open when back is pressed.
     */
    @Override
    public void onBackPressed() {
        // 必须确认后重新登录
    }
}
