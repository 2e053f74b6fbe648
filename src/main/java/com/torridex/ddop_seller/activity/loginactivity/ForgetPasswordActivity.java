/*
 * Lets a user confirm a phone number by SMS code before setting a new password. The GetValidate
 * widget is kept in step with the typed number. The next button sends the trimmed number and code
 * to the presenter, and onPasswordReset moves on to UpdateLoginPwd. initInput is the hook
 * SecurityValidateActivity overrides to lock the number and change the SMS type.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.loginpresenter.ForgetPwdActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.loginpresenter.IForgetPwdActivityPresenter;
import com.torridex.ddop_seller.mvp.view.loginview.IForgetPasswordActivityView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.GetValidate;

/**
 * 忘记密码：输入手机号和短信验证码，验证通过后去设置新密码
 */
public class ForgetPasswordActivity extends BaseActivity implements IForgetPasswordActivityView {
    /**
     * 找回密码的短信类型
     */
    private static final String SMS_TYPE_FORGET = "3";

    /**
     * Protected so SecurityValidateActivity can prefill and lock these fields in its initInput.
     */
    protected EditText phoneInput;
    protected EditText validateInput;
    protected GetValidate validateView;
    private Dialog loadingDialog;

    @Override
    protected Presenter createPresenter() {
        return new ForgetPwdActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        validateInput = (EditText) findViewById(R.id.et_validate);
        validateView = (GetValidate) findViewById(R.id.gv_validate);
        findViewById(R.id.bt_next).setOnClickListener(this);
        // Runs after every view is found, so an override of initInput can use them.
        initInput();
    }

    protected void initInput() {
        setTitleRes(R.string.forget_password);
        // Starts with an empty number until the user types one.
        validateView.setInput("", SMS_TYPE_FORGET, false);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the trimmed text, for example " 123 " becomes "123".
                validateView.setInput(s.toString().trim(), SMS_TYPE_FORGET, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both fields are trimmed; no other check is made here.
        if (v.getId() == R.id.bt_next) {
            ((IForgetPwdActivityPresenter) presenter).verifySmsCode(phoneInput.getText().toString().trim(),
                    validateInput.getText().toString().trim());
        }
    }

    /**
     * 验证码通过，去设置新密码
     */
    @Override
    public void onPasswordReset(String code, String phone) {
        // The code argument is not forwarded; only the phone goes on. finish() keeps Back from
        // returning to this screen.
        Intent intent = new Intent(this, UpdateLoginPwd.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
