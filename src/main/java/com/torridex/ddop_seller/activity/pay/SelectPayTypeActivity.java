/*
 * Lets the user pay for an existing trade with Alipay or WeChat. onCreate reads the trade number,
 * the amount and the entry flags from the Intent and wires the views. Checking a box sets payType,
 * and the pay button hands that value to PayUtils.pay. PayResultHandler maps the SDK result either
 * to a server status query, whose answer arrives in PayStatusHandler, or straight to a completion
 * dialog. The back key and the title-bar back both go through a confirmation dialog, and the exit
 * routes finish the activity, sometimes after opening PayToDownloadActivity or a web page
 * depending on fromDownload and fromH5.
 */
package com.torridex.ddop_seller.activity.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.PayStatusBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.paymodel.SelectPayTypeModel;
import com.torridex.ddop_seller.mvp.presenter.paypresenter.ISelectPayPwdPresenter;
import com.torridex.ddop_seller.mvp.presenter.paypresenter.SelectPayPwdPresenter;
import com.torridex.ddop_seller.mvp.view.payview.ISelectPayTypeView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.pay.PayUtils;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;

public class SelectPayTypeActivity extends BaseActivity implements CompoundButton
        .OnCheckedChangeListener, ISelectPayTypeView {
    @Bind(R.id.tv_moneysymbol)
    TextView moneySymbol;
    @Bind(R.id.tv_money)
    EnCipherTextView money;
    @Bind(R.id.cb_alipay)
    CheckBox alipayCheckBox;
    @Bind(R.id.rl_alipayroot)
    RelativeLayout alipayRoot;
    @Bind(R.id.cb_weipay)
    CheckBox weipayCheckBox;
    @Bind(R.id.rl_weipayroot)
    RelativeLayout weipayRoot;
    @Bind(R.id.bt_pay)
    Button payButton;
    /**
     * Holds 1 for Alipay or 2 for WeChat and is set in onCheckedChanged. It stays 0 until a box is
     * first checked, and keeps its last value when both boxes are cleared.
     */
    private int payType;
    /**
     * These are Intent flags that the nested listeners read to decide what to open before
     * finishing. fromDownload is tested before fromH5, so it wins when both are true.
     */
    boolean fromDownload;
    boolean fromH5;
    /**
     * The trade to pay, taken from the Intent. It is passed to PayUtils.pay and read again by
     * PayResultHandler for the status query.
     */
    String tradeNo;
    /**
     * The amount string from the Intent, shown in money and passed unchanged to PayUtils.pay.
     */
    private String totalMoney;

    private static final int alipayType = 1;
    /**
     * The only request code handled in onActivityResult; together with result code 2 it finishes
     * the activity.
     */
    private static final int requestCode2 = 3;
    /**
     * Holds only the latest dialog created by showLoading, which hideLoading and onDestroy
     * dismiss.
     */
    private Dialog loadingDialog;

    // Let the listener classes reach the private dialog and status-query methods
    static void callShowConfirmDialog(SelectPayTypeActivity activity, String type) {
        activity.showConfirmDialog(type);
    }

    static void callQueryPayStatus(SelectPayTypeActivity activity, String tradeNo, String payType) {
        activity.queryPayStatus(tradeNo, payType);
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter comes from showLoading2, which pairs this view with a new
        // SelectPayTypeModel.
        return showLoading2();
    }

    protected ISelectPayPwdPresenter showLoading2() {
        return new SelectPayPwdPresenter(this, new SelectPayTypeModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpaytype);
        // Binding must follow setContentView and come before stopLoadMore and stopRefresh, which
        // use the bound views. A missing tradeNo or totalMoney extra is stored as null.
        ButterKnife.bind(this);
        this.fromDownload = getIntent().getBooleanExtra("fromDownload", false);
        this.tradeNo = getIntent().getStringExtra("tradeNo");
        this.totalMoney = getIntent().getStringExtra("totalMoney");
        this.fromH5 = getIntent().getBooleanExtra("fromH5",false);
        stopLoadMore();
        stopRefresh();
    }

    private void stopRefresh() {
        // Registering this activity on both boxes and on the button routes all selection and pay
        // taps to onCheckedChanged and onClick. The button's enabled look is not set here; it is
        // first set on the first check change.
        money.setText(totalMoney);
        alipayCheckBox.setOnCheckedChangeListener(this);
        weipayCheckBox.setOnCheckedChangeListener(this);
        payButton.setOnClickListener(this);
    }

    private void stopLoadMore() {
        setTitleText(getString(R.string.selectPayType_title));
        // The title-bar back arrow asks for confirmation, the same as the hardware back key in
        // onKeyDown.
        findTitleBar().setLeftOnClickListener(new BackClickListener(this));
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and replaces the field, so hideLoading closes only the
        // latest one.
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
        // This method also shows the success message, so any message first closes the loading
        // dialog. A null or empty message shows no toast.
        hideLoading();
        if (!TextUtils.isEmpty(message))
            showLongToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pay:
                // Taps made before any box is checked, or after both are cleared, are ignored
                // here. The button's clickable state is only updated by onCheckedChanged.
                if (!(weipayCheckBox.isChecked() || alipayCheckBox.isChecked())) {
                    return;
                }
                // When PayUtils.isPayEnabled returns false, the tap is dropped without any
                // message.
                if (!PayUtils.isPayEnabled()) return;
                startPay(payType, tradeNo, 1, "", "", totalMoney);
                break;
        }
    }

    private void startPay(int payTypes, String tradeNo, int remark_type, String scheme, String inforauth, String money) {
        // The token comes from the application object, and onClick always passes remark_type 1
        // with empty scheme and inforauth. The SDK outcome comes back to PayResultHandler.
        PayUtils.pay(this, payTypes, ZJSJApplication.getInstance().getTokenId(), tradeNo, remark_type, scheme, inforauth, money, new PayResultHandler(this));
    }

    private void queryPayStatus(String tradeNo, String payType) {
        // payType here is the SDK name string from onPayResult, such as "AlipayQuick", not the int
        // field. The reply goes to PayStatusHandler.
        PayUtils.queryPayStatus(this, tradeNo, payType, new PayStatusHandler(this));

    }

    @Override
    public void showPayStatus(PayStatusBean data) {
        // A null bean is ignored. Otherwise the completion dialog is prepared in both branches,
        // and only a paymentStatus of "true" adds the success toast.
        if (data != null) {
            if ("true".equals(data.data.paymentStatus)) {
                showError(getString(R.string.pay_success));
                showPaySuccessDialog();
            } else {
                showPaySuccessDialog();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Example: checking WeChat while Alipay is checked sets payType to 2 and unchecks Alipay.
        // That re-enters this method for cb_alipay with b false, which leaves payType at 2 and
        // only clears Alipay again, so at most one box stays checked.
        switch (compoundButton.getId()) {
            case R.id.cb_alipay:
                if (b) {
                    payType = alipayType;
                    weipayCheckBox.setChecked(false);
                } else {
                    alipayCheckBox.setChecked(false);
                }
                break;
            case R.id.cb_weipay:
                if (b) {
                    payType = 2;
                    alipayCheckBox.setChecked(false);
                } else {
                    weipayCheckBox.setChecked(false);
                }
                break;
        }
        // This is recomputed after every change. With neither box checked, the button becomes
        // unclickable with font_main_color; otherwise it is clickable with the theme colour.
        if (!(weipayCheckBox.isChecked() || alipayCheckBox.isChecked())) {
            payButton.setClickable(false);
            payButton.setBackgroundColor(getResources().getColor(R.color.font_main_color));
        } else {
            payButton.setClickable(true);
            payButton.setBackgroundColor(getResources().getColor(R.color.theme));
        }
    }

    private void onPayTypeChanged(int payType) {

    }

    /**
     * Builds a two-button dialog with no title and the DoyouPaySuccess text, and turns off
     * dismissal by touching outside. Both buttons lead to the same exit in the listeners below.
     */
    final void showPaySuccessDialog() {
        final NormalDialog dialog = new NormalDialog(SelectPayTypeActivity.this);
        dialog.setShowTitle(false)
                .setMessageGravity(Gravity.CENTER)
                .setMessageColor(ZJSJApplication.getInstance().getResources().getColor(R.color.font_main_color))
                .setMessage(ZJSJApplication.getInstance().getString(R.string.selectPayType_DoyouPaySuccess))
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color
                        .font_blue), ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.no), getString(R.string.ok))
                .setCornerRadius(4)
                .setAnimStyle(R.style.myDialogAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new PaySuccessLeftClickListener(this, dialog));
        dialog.setRightClickListener(new PaySuccessRightClickListener(this, dialog));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog that is still open when the activity is destroyed is dismissed with it.
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode2 (3) together with result code 2 closes this screen; any other result
        // is ignored.
        switch (requestCode) {
            case requestCode2:
                if (resultCode == 2) {
                    finish();
                }
                break;
        }
    }

    /**
     * 显示dialog
     * type 1--询问是否放弃支付
     * type 2--询问是否支付
     */
    private void showConfirmDialog(final String type) {
        // content stays null for any type other than "1" or "2". The type is handed to
        // ConfirmOkClickListener so the confirm button knows which question it answered.
        String content = null;
        if ("1".equals(type)) {
            content = ZJSJApplication.getInstance().getString(R.string.Give_up_the_payment);
        } else if ("2".equals(type)) {
            content = ZJSJApplication.getInstance().getString(R.string.Do_you_pay);
        }
        final NormalDialog dialog = new NormalDialog(SelectPayTypeActivity.this);
        dialog.setShowTitle(false)
                .setMessageGravity(Gravity.CENTER)
                .setMessageColor(ZJSJApplication.getInstance().getResources().getColor(R.color.font_main_color))
                .setMessage(content)
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color
                        .font_blue), ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setCornerRadius(4)
                .setAnimStyle(R.style.myDialogAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new ConfirmCancelClickListener(this, dialog));
        dialog.setRightClickListener(new ConfirmOkClickListener(this, dialog, type));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system does not finish the activity.
        // Leaving goes through the type "1" dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showConfirmDialog("1");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the activity so a title-bar tap can open the give-up dialog through
     * callShowConfirmDialog.
     */
    static class BackClickListener implements View.OnClickListener {
        final SelectPayTypeActivity activity;

        BackClickListener(SelectPayTypeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            SelectPayTypeActivity.callShowConfirmDialog(activity, "1");
        }
    }

    /**
     * Receives the outcome of PayUtils.pay as the SDK's name and its raw result code, both
     * strings.
     */
    static class PayResultHandler implements PayUtils.OnPayResultCallBack {
        final SelectPayTypeActivity activity;


        PayResultHandler(SelectPayTypeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPayResult(String payType, String resultInfo) {
            // For AlipayQuick, codes 9000 and 8000 both start a status query, and any other code
            // goes straight to the completion dialog. For WeChatMobile, 0 starts a query and -1 or
            // -2 open the dialog, while other values do nothing. Balance and unmatched names also
            // do nothing.
            switch (payType) {
                case "AlipayQuick":
                    if (TextUtils.equals(resultInfo, "9000")) {
                        SelectPayTypeActivity.callQueryPayStatus(activity, activity.tradeNo, payType);
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        SelectPayTypeActivity.callQueryPayStatus(activity, activity.tradeNo, payType);
                    } else {
                        activity.showPaySuccessDialog();
                    }
                    break;
                case "Balance":
                    break;
                case "WeChatMobile":
                    if ("0".equals(resultInfo)) {
                        SelectPayTypeActivity.callQueryPayStatus(activity, activity.tradeNo, payType);
                    } else if ("-1".equals(resultInfo)) {
                        activity.showPaySuccessDialog();
                    } else if ("-2".equals(resultInfo)) {
                        activity.showPaySuccessDialog();
                    }
                    break;
            }

        }

        @Override
        public void onError(String errorMsg) {
            // An SDK error closes the loading dialog and shows a toast when the message is not
            // empty.
            activity.showError(errorMsg);
        }
    }

    static class PayStatusHandler implements PayUtils.OnPayStatusCallBack {
        final SelectPayTypeActivity activity;

        PayStatusHandler(SelectPayTypeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStatusSuccess(String info) {
            // Same outcome as showPayStatus: only "true" adds the success toast, and the
            // completion dialog follows either way.
            if ("true".equals(info)) {
                activity.showError(activity.getString(R.string.pay_success));
                activity.showPaySuccessDialog();
            } else {
                activity.showPaySuccessDialog();
            }

        }

        @Override
        public void onStatusError(String called) {
            // A failed status query is reported like any other error, through showError.
            activity.showError(called);
        }
    }

    /**
     * The left and right buttons of the completion dialog behave the same: dismiss, open
     * PayToDownloadActivity when fromDownload is set, then finish.
     */
    static class PaySuccessLeftClickListener implements OnBtnLeftClickL {
        final SelectPayTypeActivity activity;
        final NormalDialog dialog;

        PaySuccessLeftClickListener(SelectPayTypeActivity activity, NormalDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick() {
            dialog.dismiss();
            if (activity.fromDownload) {
                activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
            }
            activity.finish();

        }
    }

    /**
     * This is identical to the left listener, so the answer to the completion question does not
     * change where the user goes.
     */
    static class PaySuccessRightClickListener implements OnBtnRightClickL {
        final SelectPayTypeActivity activity;
        final NormalDialog dialog;


        PaySuccessRightClickListener(SelectPayTypeActivity activity, NormalDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick() {
            dialog.dismiss();
            if (activity.fromDownload) {
                activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
            }
            activity.finish();

        }
    }

    static class ConfirmCancelClickListener implements OnBtnLeftClickL {
        final SelectPayTypeActivity activity;

        final NormalDialog dialog;

        ConfirmCancelClickListener(SelectPayTypeActivity activity, NormalDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick() {
            //左点击不作处理，返回支付界面
            dialog.dismiss();

        }
    }

    /**
     * payType here holds the dialog type string from showConfirmDialog, not a payment method.
     */
    static class ConfirmOkClickListener implements OnBtnRightClickL {
        final String payType;
        final SelectPayTypeActivity activity;
        final NormalDialog dialog;

        ConfirmOkClickListener(SelectPayTypeActivity activity, NormalDialog dialog, String type) {
            this.activity = activity;
            this.dialog = dialog;
            this.payType = type;
        }

        @Override
        public void onClick() {
            dialog.dismiss();
            // Type "1" finishes the activity on every branch. When both flags are set, only
            // PayToDownloadActivity opens. Type "2" does nothing beyond the dismiss above.
            if ("1".equals(payType)) {
                //不支付，如果是从“开通会员（或者是“下载作品”进来的）,点击确定，回到上一页
                if (activity.fromDownload) {
                    activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
                    activity.finish();
                } else if (activity.fromH5) {
                    // The page address is GetURL.WEB_BASE_URL followed by the privileges path with
                    // from=app, opened through AppManager.openUrl before finishing.
                    AppManager.openUrl(activity,GetURL.WEB_BASE_URL + "/privileges.html?from=app");
                    activity.finish();
                }else {
                    activity.finish();
                }
            } else if ("2".equals(payType)) {

            }

        }
    }
}
