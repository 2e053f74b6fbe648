/*
 * Login screen: validates the phone number and password, then drives a presenter through login and
 * user-info loading before opening the main screen. A login click shows a loading dialog and posts
 * DelayedLoginRunnable 400 ms later; the presenter answers with onLoginSuccess, which requests
 * user info, and showUserInfo caches the phone and encrypted password and starts MainActivity.
 * Keyboard callbacks slide the form up while the soft keyboard is shown and back down after it
 * hides, sharing the keyboardShown flag with a delayed runnable. The static nested listeners and
 * runnables hold the activity and read its package-private fields.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.YoYo;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.LoginBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.event.CheckUpgradeEvent;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.loginmodel.LoginActivityModel;
import com.torridex.ddop_seller.mvp.presenter.loginpresenter.ILoginActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.loginpresenter.LoginActivityPresenter;
import com.torridex.ddop_seller.mvp.view.loginview.ILoginActivityView;
import com.torridex.ddop_seller.upgrade.UpdateUtils;
import com.torridex.ddop_seller.utils.ACache;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.KeyBoardUtils;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.CenterToast;
import com.torridex.ddop_seller.widget.FormView;
import android.widget.CompoundButton;

public class LoginActivity extends BaseActivity implements ILoginActivityView {


    private static final int REQUEST_CODE = 100;
    @Bind(R.id.iv_login_bg)
    ImageView loginBgImage;
    @Bind(R.id.login)
    Button loginButton;
    @Bind(R.id.rl_login)
    RelativeLayout loginLayout;
    @Bind(R.id.login_root)
    RelativeLayout rootLayout;

    EditText phoneEdit;
    EditText passwordEdit;
    FormView formView;
    private TextView forgetPasswordText;
    private boolean keyboardVisible;
    private Dialog loadingDialog;

    /**
     * Package-private so DelayedLoginRunnable can read phone and password when the delayed login runs.
     */
    String phone;
    /**
     * Phone passed in the launching intent; when non-empty it replaces the cached phone in the
     * form.
     */
    private String initialPhone;
    /**
     * Kept from onLoginSuccess so showUserInfo can pass firstLogin on to MainActivity.
     */
    private LoginBean.LoginData loginData;
    private YoYo.YoYoString loginAnimation;
    private TextView registerText;
    String password;
    /**
     * Holds the last phone and the encrypted password under the keys phone and UserPassword.
     */
    ACache cache = ACache.get(ZJSJApplication.getInstance().getApplicationContext());
    /**
     * Gates whether a login click starts a request; the presenter changes it through
     * setLoginButtonEnabled and showUserInfo sets it back to true.
     */
    private boolean loginEnabled = true;
    /**
     * Measured title bar height, used both as the form's margins and to reduce the keyboard lift.
     */
    int statusBarOffset;

    @Override
    protected Presenter createPresenter() {
        // The presenter built here is the one later cast to ILoginActivityPresenter for login and
        // loadUserInfo.
        return showLoading2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setContentFullScreen(true);
        // Binding must follow setContentView so the annotated views exist; stopLoadMore and
        // initViews below use them.
        ButterKnife.bind(this);
        eventBus.register(this);
        initialPhone = getIntent().getStringExtra("phone");
        // Unless the intent asks to show the login screen, a stored token skips straight to
        // MainActivity.
        if (!getIntent().getBooleanExtra("isShowLogin", false)) {
            stopRefresh();
        }
        stopLoadMore();
        // 初始化视图
        initViews();

        // 设置点击事件
        setClickListeners();
        IMClient.getInstance().stopIM(this);
        IMClient.getInstance().closing = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so upgrade events stop reaching a destroyed
        // activity.
        eventBus.unregister(this);
    }

    /**
     * Called on the main thread by the event bus when a CheckUpgradeEvent is posted.
     */
    public void onEventMainThread(CheckUpgradeEvent event) {
        new UpdateUtils(this).checkUpgrade();

    }


    private void stopRefresh() {
        if (!TextUtils.isEmpty(ZJSJApplication.getInstance().getTokenId())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected boolean hasLeftButton() {
        return false;
    }

    private void stopLoadMore() {
        // The title bar height becomes both top and bottom margin of the form so it sits clear of
        // the bar.
        statusBarOffset = UIUtils.measureHeight(findTitleBar());
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.topMargin = statusBarOffset;
        llp.bottomMargin = statusBarOffset;
        loginLayout.setLayoutParams(llp);
        setTitleRes(R.string.login_title);
        setContentFullScreen(true);
        findTitleBar().setCustomBackgroundResource(getResources().getColor(R.color.transparent));
        findTitleBar().enableShowDivider(true);
    }

    private void initViews() {

        formView = (FormView) findViewById(R.id.formView);
        CheckBox loginMore = (CheckBox) formView.findViewById(R.id.iv_loginMore);
        loginMore.setOnCheckedChangeListener(new LoginMoreCheckedListener(this));
        forgetPasswordText = (TextView) formView.findViewById(R.id.tv_forgetpassword);
        registerText = (TextView) formView.findViewById(R.id.tv_register);
        phoneEdit = (EditText) formView.findViewById(R.id.edit1);
        passwordEdit = (EditText) formView.findViewById(R.id.edit2);
        // Prefills the phone from the cache; the intent phone, set afterwards when present, takes
        // precedence.
        if (cache != null || !TextUtils.isEmpty(cache.getAsString("phone"))) {
            phoneEdit.setText(cache.getAsString("phone"));
        }
        if (!TextUtils.isEmpty(initialPhone)) {
            phoneEdit.setText(initialPhone);
        }
        // The background zooms from 1.65 times to normal size about its centre over 6 seconds at
        // constant speed.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.65f, 1.0f, 1.65f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(6000);
        loginBgImage.startAnimation(scaleAnimation);

    }

    private void setClickListeners() {
        // The activity itself is the listener; onClick dispatches by view id.
        loginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);

    }

    protected ILoginActivityPresenter showLoading2() {
        return new LoginActivityPresenter(this, new LoginActivityModel());
    }


    @Override
    public void onLoginSuccess(LoginBean.LoginData loginData) {
        // Second step of login: the token and merchant number from the login response fetch user
        // info, answered by showUserInfo.
        this.loginData = loginData;
        ((ILoginActivityPresenter) presenter).loadUserInfo(loginData.tokenId, loginData.merchantNo);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        hideLoading();
        loginEnabled = true;
        formView.setPhoneData(phone);
        // The cache is written only here, after user info has loaded.
        cache.put("phone", phone);
        cache.put("UserPassword", EncryptUtil.encrypt(password, "utf-8"));

        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("firstLogin",loginData.firstLogin);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume; KeyboardListener moves the form as the keyboard appears and
        // disappears.
        KeyBoardUtils.observeSoftKeyboard(this, new KeyboardListener(this));
    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {
        this.loginEnabled = enabled;
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        // A null message still dismisses the loading dialog but shows no toast.
        if (errorMsg != null) {
            CenterToast.show(activity, errorMsg, 2000, "1");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showLoading() {
        // Creates a new dialog only when none is showing, so repeated calls do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                hideKeyboard();
                // Stored in fields because DelayedLoginRunnable reads them when it runs.
                phone = phoneEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                // Checks run in order: empty phone, phone format, empty password; the first
                // failure shows its message and stops.
                if (TextUtils.isEmpty(phone)) {
                    showError(getString(R.string.Login_empty_phone));
                } else if (!StringUtils.isMobileNumber(phone)) {
                    showError(getString(R.string.Login_Corrent_phone));
                } else if (TextUtils.isEmpty(password)) {
                    showError(getString(R.string.Login_empty_password));
                } else if (loginEnabled) {
                    showLoading();
                    handler.postDelayed(new DelayedLoginRunnable(this), 400);
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, MerchantSettleActivity.class));
                break;
            case R.id.tv_forgetpassword:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }

    }

    /**
     * Uses the focused view's window token and does nothing when no view has focus.
     */
    final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Set by KeyboardListener and read by LowerFormRunnable to skip a pending slide-back.
     */
    boolean keyboardShown;

    static class LoginMoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final LoginActivity activity;

        LoginMoreCheckedListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking the more-options box hides the keyboard; unchecking does nothing.
            if (isChecked) {
                activity.hideKeyboard();
            }
        }
    }

    static class KeyboardListener implements KeyBoardUtils.OnResultCallBack {
        final LoginActivity activity;

        KeyboardListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onKeyboardShown(int keyboardHeight) {
            activity.keyboardShown = true;
            if (activity.formView.getLoginMoreshow())
                activity.formView.CloseLoginMore();
            // The lift is half the keyboard height minus the title bar offset: an 800 px keyboard
            // with a 60 px offset moves the form up 340 px.
            int height = keyboardHeight / 2;
            height -= activity.statusBarOffset;
            activity.loginLayout.animate().translationY(-height).setDuration(250).start();
        }

        @Override
        public void onKeyboardHidden() {
            // The reset waits 230 ms, so a keyboard that reappears in that time sets keyboardShown
            // again and the runnable leaves the form raised.
            activity.keyboardShown = false;
            activity.handler.postDelayed(new LowerFormRunnable(this), 230);
        }
    }

    static class LowerFormRunnable implements Runnable {
        final KeyboardListener owner;

        LowerFormRunnable(KeyboardListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Slides the form back to rest over 200 ms only if the keyboard is still hidden.
            if (!owner.activity.keyboardShown) {
                owner.activity.loginLayout.animate().translationY(0).setDuration(200).start();
            }
        }
    }

    static class DelayedLoginRunnable implements Runnable {
        final LoginActivity activity;

        DelayedLoginRunnable(LoginActivity activity) {
            this.activity = activity;
        }

        /**
         * Reads phone and password as they are when it runs; the presenter reports back through
         * onLoginSuccess or showError.
         */
        @Override
        public void run() {
            ((ILoginActivityPresenter) activity.presenter).login(activity.phone, activity.password);
        }
    }
}
