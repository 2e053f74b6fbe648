/*
 * Collects a merchant's settlement application (brand, province/city/county, stall position,
 * contact, sex and mobile), checks it and posts it through MerchantApplyApi. Tapping the next
 * button runs stopLoadMore, which checks the fields in a fixed order and shows a toast for the
 * first one that fails. When every check passes it prepares a NormalDialog whose right button is
 * handled by SubmitApplyClickListener. Area values come only from the options window:
 * AreaSelectListener writes the chosen names and codes into the activity and calls
 * fillProvinceText. The request's result returns through onSuccess or onFailure, and both dismiss
 * the loading dialog.
 */
package com.torridex.ddop_seller.activity.loginactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.WindowUtils;
import com.torridex.ddop_seller.utils.initProvinceUtils;
import com.torridex.ddop_seller.widget.CenterToast;
import com.torridex.ddop_seller.widget.ClearEditText;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.popupwindow.OptionsWindowHelper;

import org.json.JSONException;
import org.json.JSONObject;
import android.util.Log;
import com.zennoro.districtpicker.AreaInfoBean;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.api.MerchantApplyApi;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

/**
 * Receives its own clicks in onClick and its own HTTP results as the HttpListener. The static
 * nested listener classes keep a reference to this activity and read or write its package-private
 * fields.
 */
public class MerchantSettleActivity extends BaseActivity implements HttpListener {

    @Bind(R.id.cet_merchant_brand)
    ClearEditText merchantBrandInput;
    @Bind(R.id.cet_province_more)
    ClearEditText provinceMoreInput;
    @Bind(R.id.fl_province_more)
    FrameLayout provinceContainer;
    @Bind(R.id.cet_stall_position)
    ClearEditText stallPositionInput;
    @Bind(R.id.cet_contact)
    ClearEditText contactInput;
    @Bind(R.id.rb_male)
    RadioButton maleRadio;
    @Bind(R.id.rb_female)
    RadioButton femaleRadio;
    @Bind(R.id.rg_sex)
    RadioGroup sexGroup;
    @Bind(R.id.cet_phone)
    ClearEditText phoneInput;
    @Bind(R.id.bt_next)
    Button nextButton;
    @Bind(R.id.iv_login_bg)
    ImageView loginBgImage;

    @Bind(R.id.rl_content)
    LinearLayout contentLayout2;

    /**
     * Each showLoading call replaces this with a new dialog, and hideLoading dismisses whichever
     * one is current.
     */
    private Dialog loadingDialog;
    private PopupWindow popupWindow;
    /**
     * Names of the last chosen area, written only by AreaSelectListener and joined by
     * fillProvinceText.
     */
    String provinceName, cityName, countyName;
    /**
     * Area codes stored as strings of the picker ids. They are null until a choice is made,
     * stopLoadMore rejects them while empty, and they are sent as provinceNo, cityNo and countyNo.
     */
    String provinceNo, cityNo, countyNo;

    /**
     * Built in stopLoadMore, dismissed by either dialog button, and passed to
     * UIUtils.dismissDialog in onDestroy.
     */
    NormalDialog confirmDialog;

    /**
     * 视图状态条高度
     */
    private int statusBarHeight;

    private long firstTapTime;
    private long secondTapTime;
    private Handler handler = new Handler();

    private long firstLoadTime;
    private long secondLoadTime;

    @Override
    protected Presenter createPresenter() {
        // No presenter is used; the activity sends its request through HttpManager and handles the
        // reply itself.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_merchant_settle);
        // Binding must come before stopRefresh and showLoading2, because both touch bound views.
        ButterKnife.bind(this);
        stopRefresh();
        showLoading2();
        // Paired with initProvinceUtils.clearCache in onDestroy.
        initProvinceUtils.initAreaData(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        UIUtils.dismissDialog(confirmDialog);
        initProvinceUtils.clearCache();
    }

    /**
     * Sends both the next button and the area container to onClick.
     */
    private void showLoading2() {
        nextButton.setOnClickListener(this);
        provinceContainer.setOnClickListener(this);
    }

    /**
     * Sets up a transparent, full-screen title bar and pushes the form below it.
     */
    private void stopRefresh() {
        setTitleRes(R.string.merchant_settle);
        setContentFullScreen(true);
        findTitleBar().setCustomBackgroundResource(getResources().getColor(R.color.transparent));
        findTitleBar().enableShowDivider(true);
        statusBarHeight = WindowUtils.getStatusBarHeight(getContext());
        int titBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int marginTop = getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_36_0PX);
        // The top padding is the sum of the three heights; for example 50, 100 and 30 px give 180
        // px, so the content starts below the overlaid title bar.
        contentLayout2.setPadding(0, statusBarHeight + titBarHeight + marginTop, 0, 0);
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
        // Closes any loading dialog first; a null or empty message shows no toast.
        hideLoading();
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
            case R.id.bt_next:
                stopLoadMore();
                break;
            case R.id.fl_province_more:
                // The picker's choice is applied by AreaSelectListener, which sets the area
                // names and codes.
                OptionsWindowHelper.createOptionsWindow(this, new AreaSelectListener(this))
                        .showAtLocation(contentLayout2, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Reads and trims every input, then runs the checks in order and stops at the first failure.
     * For example, a filled brand with no area chosen gives the please_input_province toast and
     * nothing else.
     */
    private void stopLoadMore() {
        String brand = merchantBrandInput.getText().toString().trim();
        String province = provinceMoreInput.getText().toString().trim();
        String stallPosition = stallPositionInput.getText().toString().trim();
        String contact = contactInput.getText().toString().trim();
        int sexId = sexGroup.getCheckedRadioButtonId();
        String mobile = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(brand)) {
            showLongToast(getString(R.string.please_input_brand));
        } else if (TextUtils.isEmpty(province)) {
            showLongToast(getString(R.string.please_input_province));
        } else if (TextUtils.isEmpty(provinceNo)) {
            showLongToast(ZJSJApplication.getInstance().getString(R.string.provinceNo_null));
        } else if (TextUtils.isEmpty(cityNo)) {
            showLongToast(ZJSJApplication.getInstance().getString(R.string.cityno_null));
        } else if (TextUtils.isEmpty(countyNo)) {
            showLongToast(ZJSJApplication.getInstance().getString(R.string.countyNo_null));
        } else if (TextUtils.isEmpty(stallPosition)) {
            showLongToast(getString(R.string.please_input_stallPosition));
        } else if (TextUtils.isEmpty(contact)) {
            showLongToast(getString(R.string.please_input_contact));
        } else if (sexId == -1) {
            showLongToast(getString(R.string.please_input_sex));
        } else {
            // sexCode is set here, before the mobile and format checks, and keeps its value even
            // if a later check fails; it is read when the request is submitted.
            if (sexId == R.id.rb_male) {
                sexCode = "1";
            } else if (sexId == R.id.rb_female) {
                sexCode = "2";
            }
            if (TextUtils.isEmpty(mobile)) {
                showLongToast(getString(R.string.please_input_mobilephone));
            } else if (!StringUtils.isCnEnDigit(brand)) {
                showLongToast(getString(R.string.only_cn_en_arb));
            } else if (!StringUtils.isCnEnDigit(stallPosition)) {
                showLongToast(getString(R.string.only_cn_en_arb));
            } else if (!StringUtils.isCnEn(contact)) {
                showLongToast(getString(R.string.only_cn_en));
            } else if (!StringUtils.isMobileNumber(mobile)) {
                showLongToast(getString(R.string.phone_format_error));
            } else {
                // A new dialog is built each time validation passes. Cancel is the left button and
                // confirm the right one, and a tap outside the dialog does not close it.
                confirmDialog = new NormalDialog(this);
                confirmDialog.setShowTitle(false).setMessageGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER).setMessageColor(ZJSJApplication.getInstance().getResources().getColor(R.color.font_main_color))
                        .setMessage(ZJSJApplication.getInstance().getString(R.string.confirm_apply)).setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue)
                                , ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                        .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm)).setCornerRadius(4.0F).setAnimStyle(R.style.myDialogAnim);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setLeftClickListener(new CancelApplyClickListener(this));
                // The four trimmed strings are captured now, but the area codes and sexCode are
                // read from the activity when confirm is pressed.
                confirmDialog.setRightClickListener(new SubmitApplyClickListener(this, brand, stallPosition, contact, mobile));
            }
        }
    }

    /**
     * 填充省市区逻辑
     */
    final void fillProvinceText() {
        // Joins the non-empty parts with no separator; for example a province "A", a null city and
        // a county "C" give "AC".
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(provinceName)) {
            content.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            content.append(cityName);
        }
        if (!TextUtils.isEmpty(countyName)) {
            content.append(countyName);
        }
        // When all three names are empty, the field's existing text is left unchanged.
        if (!TextUtils.isEmpty(content.toString())) {
            provinceMoreInput.setText(content.toString());
        }
    }

    @Override
    public void onSuccess(String requestTag, String result, int status) {
        // Responses with any other tag are ignored here, and the loading dialog stays open for
        // them.
        if (TextUtils.equals(requestTag, "MerchantApplyApi")) {
            try {
                JSONObject json = new JSONObject(result);
                String respCode = json.optString("code");
                // A code of "000" means success: a toast is shown and the activity finishes.
                if (TextUtils.equals("000", respCode)) {
                    showLongToast(getString(R.string.apply_ok));
                    finish();
                } else {
                    // optString returns an empty string when the key is missing, which leads to
                    // the generic apply_failure text.
                    String errorInfo = json.optString("errorMessage");
                    if (!TextUtils.isEmpty(errorInfo)) {
                        showLongToast(errorInfo);
                    } else {
                        showLongToast(getString(R.string.apply_failure));
                    }
                }
            } catch (JSONException e) {
                showLongToast(getString(R.string.apply_failure));
                e.printStackTrace();
            } finally {
                // Runs on success, on an error code and on a parse failure for this tag.
                hideLoading();
            }
        }
    }

    @Override
    public void onFailure(String requestTag, String errorMsg, int status) {
        // Handles a failure for any request tag the same way.
        showLongToast(getString(R.string.net_error));
        hideLoading();
    }

    String sexCode = null;

    /**
     * Applies a picker choice: it copies the three names and ids into the activity, then refreshes
     * the area text.
     */
    static class AreaSelectListener implements OptionsWindowHelper.OnOptionsSelectListener {
        final MerchantSettleActivity activity;

        AreaSelectListener(MerchantSettleActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onOptionsSelected(AreaInfoBean item0, AreaInfoBean item1,
                                      AreaInfoBean item2) {
            Log.e("main", item0 + "," + item1 + "," + item2);
            activity.provinceName = item0.getName();
            activity.cityName = item1.getName();
            activity.countyName = item2.getName();
            // Ids are turned into decimal strings; for example an id of 12 becomes "12".
            activity.provinceNo = String.valueOf(item0.getId());
            activity.cityNo = String.valueOf(item1.getId());
            activity.countyNo = String.valueOf(item2.getId());
            activity.fillProvinceText();
        }
    }

    /**
     * Only closes the confirmation dialog; nothing is sent.
     */
    static class CancelApplyClickListener implements OnBtnLeftClickL {
        final MerchantSettleActivity activity;

        CancelApplyClickListener(MerchantSettleActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick() {
            activity.confirmDialog.dismiss();
        }
    }

    /**
     * Builds and sends the application when confirm is pressed, combining values captured at
     * validation time with area codes and sexCode read from the activity at click time.
     */
    static class SubmitApplyClickListener implements OnBtnRightClickL {
        final MerchantSettleActivity activity;
        final String merchantName;
        final String stallLocation;
        final String contactName;
        final String contactPhone;

        SubmitApplyClickListener(MerchantSettleActivity activity, String merchantName, String stallLocation, String contactName, String contactPhone) {
            this.activity = activity;
            this.merchantName = merchantName;
            this.stallLocation = stallLocation;
            this.contactName = contactName;
            this.contactPhone = contactPhone;
        }
        @Override
        public void onClick() {
            // The dialog is closed before the request is built.
            activity.confirmDialog.dismiss();
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("merchantName", merchantName);
            params.put("provinceNo", activity.provinceNo);
            params.put("cityNo", activity.cityNo);
            params.put("countyNo", activity.countyNo);
            params.put("stallLocation", stallLocation);
            params.put("contactName", contactName);
            params.put("contactPhone", contactPhone);
            params.put("sex", activity.sexCode);
            MerchantApplyApi merchantApplyApi = new MerchantApplyApi(params, activity);
            // The request is signed and sent through HttpManager, then the loading dialog opens;
            // the reply arrives in onSuccess or onFailure.
            HttpManager.getInstance().sendSigned(merchantApplyApi);
            activity.showLoading();
        }
    }
}
