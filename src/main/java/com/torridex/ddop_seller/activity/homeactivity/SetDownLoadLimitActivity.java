/*
 * Screen where a seller views and toggles the buyer download limit held as downloadLimit7 on the
 * logged-in UserBean. initDownloadLimitView reads the user's level and that value, sets
 * canDownloadLimit and limitFlag, and labels the status text and button. The button opens the
 * privileges web page for sellers below V5, otherwise a confirmation dialog whose right button
 * sends limitFlag to the presenter's saveDownLoadLimit. showSaveSuccess asks the presenter to
 * reload the limit, and showSaveError redraws the screen from the UserBean values and hides the
 * loading dialog.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISetDownLoadLimitPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.SetDownLoadLimitPresenter;
import com.torridex.ddop_seller.mvp.view.home.ISetDownLoadLimitView;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.NormalOnlyOneButtonDialog;

import java.math.BigDecimal;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

public class SetDownLoadLimitActivity extends BaseActivity implements ISetDownLoadLimitView {

    @Bind(R.id.tv_download_limit)
    TextView downloadLimitView;
    @Bind(R.id.tv_download_limit_enable)
    TextView downloadLimitEnableView;
    @Bind(R.id.tv_download_bt)
    TextView downloadButton;
    private Dialog loadingDialog;
    /**
     * True only when the user's level is 5 or more; also false when no user is logged in.
     */
    private boolean canDownloadLimit;
    /**
     * Value sent on save: "1" when downloadLimit7 is "0", and "0" for any other value, null
     * included; it also picks the dialog wording.
     */
    String limitFlag;

    @Override
    protected Presenter createPresenter() {
        return createDownLoadLimitPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.set_buyer_download));
        setContentView(R.layout.activity_setdownloadlimit);
        ButterKnife.bind(this);
        initDownloadLimitView();
    }

    private void initDownloadLimitView() {
        // With no user a please-login toast shows, yet the button still gets its listener and,
        // with canDownloadLimit false, opens the privileges page.
        UserBean userBean = ZJSJApplication.getInstance().getUserBean();
        if (userBean != null) {
            String level = userBean.level;
            // Only sellers of level V5 or above may change the limit
            BigDecimal level5 = new BigDecimal(level).subtract(new BigDecimal(5));
            int meet = level5.intValue();
            if (meet < 0) {
                canDownloadLimit = false;
                downloadLimitEnableView.setVisibility(View.VISIBLE);
                downloadLimitEnableView.setText(getString(R.string.user_current_level) + "V" + level + getString(R.string.level_meet));
            } else if (meet >= 0) {
                canDownloadLimit = true;
                // INVISIBLE hides the notice but keeps its space in the layout.
                downloadLimitEnableView.setVisibility(View.INVISIBLE);
            }
            // Only the exact string "0" matches; writing the constant first keeps a null
            // downloadLimit7 from throwing.
            if ("0".equals(userBean.downloadLimit7)) {
                limitFlag = "1";
                downloadLimitView.setText(getString(R.string.limit_open));
                if (canDownloadLimit) {
                    downloadButton.setText(getString(R.string.cancel_limit));
                } else {
                    downloadButton.setText(getString(R.string.check_seller_privilege));
                }
            } else {
                limitFlag = "0";
                downloadLimitView.setText(getString(R.string.limit_close));
                if (canDownloadLimit) {
                    downloadButton.setText(getString(R.string.open_limit));
                } else {
                    downloadButton.setText(getString(R.string.check_seller_privilege));
                }
            }
        } else {
            showError(getString(R.string.please_login));
        }
        // Set in every branch, so repeated calls from showSaveError simply replace the listener.
        downloadButton.setOnClickListener(this);
    }


    protected ISetDownLoadLimitPresenter createDownLoadLimitPresenter() {
        return new SetDownLoadLimitPresenter(this);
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
            case R.id.tv_download_bt:
                // Sellers below V5 are sent to the privileges page and never see the dialog.
                if (!canDownloadLimit) {
                    AppManager.openUrl(SetDownLoadLimitActivity.this, GetURL.WEB_BASE_URL+"/privileges.html?from=app");
                    return;
                }
                showConfirmDialog(limitFlag);
                break;
        }
    }

    public void showConfirmDialog(String openClose) {
        final NormalOnlyOneButtonDialog confirmDialog = new NormalOnlyOneButtonDialog(
                this, "3");
        // A flag of "0" asks whether to open the limit; any other value asks whether to cancel it.
        if ("0".equals(openClose)) {
            confirmDialog.setTitle(getString(R.string.open_limit_result))
                    .setMessage(getString(R.string.do_you_open_limit));
        } else {
            confirmDialog.setTitle(getString(R.string.cancel_limit_result))
                    .setMessage(getString(R.string.do_you_cancel_limit));
        }
        confirmDialog.setTitleSize(14).setMessageSize(20).setCornerRadius(5)
                .setMessageColor(getResources().getColor(R.color.font_main_color))
                .setTitleColor(getResources().getColor(R.color.message_red))
                .setStyle(NormalOnlyOneButtonDialog.STYLE_CENTER)
        .setButtonColors(getResources().getColor(R.color.saveAddress_dialogText),
                getResources().getColor(R.color.saveAddress_dialogText))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setButtonSizes(20,20)
                .setAnimStyle(R.style.myDialogAnim);
        confirmDialog.setCanceledOnTouchOutside(false);
        // The left button only closes the dialog; the right one saves.
        confirmDialog.setOnLeftClickListener(new CancelLimitClickListener(this, confirmDialog));
        confirmDialog.setOnRightClickListener(new SaveLimitClickListener(this, confirmDialog));
    }

    /**
     * The success text is ignored; the screen relies on the presenter's reload.
     */
    @Override
    public void showSaveSuccess(String result) {
        ((ISetDownLoadLimitPresenter) presenter).loadDownLoadLimit();
    }

    @Override
    public void showSaveError(String error) {
        // Redraws from the UserBean values, then hides the loading dialog.
        initDownloadLimitView();
        hideLoading();
    }

    /**
     * Closes the confirmation dialog without saving; the activity reference is kept but not used.
     */
    static class CancelLimitClickListener implements OnBtnLeftClickL {
        final SetDownLoadLimitActivity activity;
        final NormalOnlyOneButtonDialog confirmDialog;

        CancelLimitClickListener(SetDownLoadLimitActivity activity, NormalOnlyOneButtonDialog confirmDialog) {
            this.activity = activity;
            this.confirmDialog = confirmDialog;
        }

        public void onClick() {
            confirmDialog.dismiss();
        }
    }

    static class SaveLimitClickListener implements OnBtnRightClickL {
        final SetDownLoadLimitActivity activity;
        final NormalOnlyOneButtonDialog confirmDialog;

        SaveLimitClickListener(SetDownLoadLimitActivity activity, NormalOnlyOneButtonDialog confirmDialog) {
            this.activity = activity;
            this.confirmDialog = confirmDialog;
        }

        /**
         * Sends limitFlag as it stands at click time, then closes the dialog.
         */
        public void onClick() {
            ((ISetDownLoadLimitPresenter) activity.presenter).saveDownLoadLimit(activity.limitFlag);
            confirmDialog.dismiss();
        }
    }
}
