/*
 * Reuses the forget-password flow for the logged-in account, with the phone fixed and the SMS type
 * taken from the "type" extra.
 */
package com.torridex.ddop_seller.activity.settingactivity;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.loginactivity.ForgetPasswordActivity;

/**
 * 安全验证：向当前登录的手机号发验证码("type"为短信类型)，通过后去修改登录密码
 */
public class SecurityValidateActivity extends ForgetPasswordActivity {

    @Override
    protected void initInput() {
        setTitleRes(R.string.security_validate);
        String phone = ZJSJApplication.getInstance().getPhone();
        phoneInput.setText(phone);
        phoneInput.setEnabled(false);
        // A null stored phone is passed as empty.
        validateView.setInput(phone == null ? "" : phone, getIntent().getStringExtra("type"), true);
    }
}
