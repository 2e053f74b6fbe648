/*
 * Success screen shown after a recommendation is sent, with one button to start a new
 * recommendation and one to go back. onCreate sets the title and layout, binds the buttons and
 * routes both to onClick, which picks the action by view id. There is no presenter, and the
 * loading, retry and error callbacks only meet the view contract the base class expects.
 * hasLeftButton reports false to the base class.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;

/**
 * 推荐商品成功之后的界面
 */

public class RecommendSuccessActivity extends BaseActivity {

    @Bind(R.id.bt_create_new_recommend)
    Button createNewButton;
    @Bind(R.id.bt_back_recommend_home)
    Button backHomeButton;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.send));
        setContentView(R.layout.activity_recommendsuccess);
        ButterKnife.bind(this);
        setClickListeners();
    }

    private void setClickListeners() {
        createNewButton.setOnClickListener(this);
        backHomeButton.setOnClickListener(this);
    }

    @Override
    protected Presenter createPresenter() {
        // Returning null means nothing in this screen goes through a presenter.
        return null;
    }

    @Override
    public void showLoading() {
        // Each call builds a fresh dialog and replaces the reference that hideLoading dismisses.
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
        // Null and empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // AppManager.finishOthers runs before the selection screen is started. This
            // activity is finished only after startActivity has been called.
            case R.id.bt_create_new_recommend:
                AppManager.finishOthers();
                startActivity(new Intent(getContext(), SelectRecommendGoodsActivity.class));
                finish();
                break;
            // Only AppManager.finishOthers is called here; this branch never calls finish
            // itself.
            case R.id.bt_back_recommend_home:
                AppManager.finishOthers();
                break;
        }
    }

    @Override
    protected boolean hasLeftButton() {
        // Reports false to the base class in place of the default answer.
        return false;
    }

}
