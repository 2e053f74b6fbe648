/*
 * Lets a user set a new login password for the phone number passed in the "phone" intent extra. On
 * submit, both trimmed entries and the phone go to the presenter's changePassword. The presenter
 * reports back through the IUpdateLoginPwdActivityView methods, and onPasswordUpdated moves on to
 * UpdatePwdSuccess. A check box switches both entries between masked and visible text.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.loginpresenter.IUpdateLoginPwdActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.loginpresenter.UpdateLoginPwdPresenter;
import com.torridex.ddop_seller.mvp.view.loginview.IUpdateLoginPwdActivityView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.CenterToast;
import com.torridex.ddop_seller.widget.ClearEditText;

/**
 * 修改登录密码
 */
public class UpdateLoginPwd extends BaseActivity implements IUpdateLoginPwdActivityView {

    @Bind(R.id.iv_bg)
    ImageView bgImage;
    @Bind(R.id.et_newPassword)
    ClearEditText newPasswordInput;
    @Bind(R.id.et_newPasswordAgain)
    ClearEditText newPasswordAgainInput;
    @Bind(R.id.cb_showpassword)
    CheckBox showPasswordCheck;
    @Bind(R.id.bt_submit)
    Button submitButton;

    @Bind(R.id.rl_content)
    RelativeLayout contentLayout3;

    private String _phone;
    private Dialog loadingDialog;

    private int _statusBarHeight;
    private long _firstTapTime;
    private long _secondTapTime;
    private Handler handler = new Handler();
    private long _firstLoadTime;
    private long _secondLoadTime;

    /**
     * Builds the presenter for this view; onClick later casts the inherited presenter back to
     * IUpdateLoginPwdActivityPresenter.
     */
    protected IUpdateLoginPwdActivityPresenter showLoading2() {
        return new UpdateLoginPwdPresenter(this);
    }

    @Override
    protected Presenter createPresenter() {
        return showLoading2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_updateloginpwd);
        ButterKnife.bind(this);
        // Null when the extra is absent; the value is passed on to changePassword unchanged.
        _phone = getIntent().getStringExtra("phone");
        // Both helpers use bound views, so they must run after ButterKnife.bind.
        stopLoadMore();
       stopRefresh();
    }
    private void stopRefresh(){
        submitButton.setOnClickListener(this);
        showPasswordCheck.setOnClickListener(this);
    }

    private void stopLoadMore() {
        _statusBarHeight= UIUtils.measureHeight(findTitleBar());
        setContentFullScreen(true);
        findTitleBar().setCustomBackgroundResource(getResources().getColor(R.color.transparent));
        findTitleBar().enableShowDivider(true);
        setTitleRes(R.string.modify_pwd);
    }

    /**
     * 修改密码成功
     */
    @Override
    public void onPasswordUpdated(String password, String phone) {
        Intent intent=new Intent(this,UpdatePwdSuccess.class);
        // The phone passed to UpdatePwdSuccess is the one the presenter reports, not _phone.
        intent.putExtra("phone",phone);
        startActivity(intent);
        // Finishing removes this screen, so Back from the success screen does not return here.
        finish();
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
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
        // Only shows a toast; unlike hideLoading, it leaves any loading dialog open.
        if (!TextUtils.isEmpty(message))
            CenterToast.show(getContext(), message, 2000, "1");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_showpassword:
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state.
                if (showPasswordCheck.isChecked()) {
                    newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPasswordAgainInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPasswordAgainInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.bt_submit:
                ((IUpdateLoginPwdActivityPresenter) presenter).changePassword(newPasswordInput.getText().toString().trim(), newPasswordAgainInput.getText().toString().trim(), _phone);
                break;
        }
    }
}
