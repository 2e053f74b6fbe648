/*
 * Screen where a seller types a buyer's mobile number, picks a buyer level and sends an invitation
 * through an IInvitationBuyerPresenter. onCreate sets up the title bar, inflates and binds the
 * layout and wires click and focus listeners; then checkLevel reads the seller's level. Below 4,
 * the level group is locked to the third button and loadBuyers is requested; otherwise the picked
 * button sets selectedLevel. Send validates the number and calls searchBuyers, and showInviteError
 * builds a confirmation dialog whose confirm button calls inviteBuyer with the number and
 * selectedLevel. showNotAuthTip stores the data that stopRefresh puts into the permission dialog.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.WebViewActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.NotAuthTipBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IInvitationBuyerPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.InvitationBuyerPresenter;
import com.torridex.ddop_seller.mvp.view.home.IInvitationBuyerView;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.MyClearEditText;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.dialog.PermissionDialog;

import java.math.BigDecimal;

/**
 * 邀请买家
 */

public class InvitationBuyerActivity extends BaseActivity implements IInvitationBuyerView {
    /**
     * Relative path, appended to GetURL.WEB_BASE_URL when the rules page is opened from the
     * permission dialog.
     */
    private static final String levelRuleUrl = "/levelRules.html?from=app";
    @Bind(R.id.rb_level_1)
    RadioButton mLevel1;
    @Bind(R.id.rb_level_2)
    RadioButton mLevel2;
    @Bind(R.id.rb_level_3)
    RadioButton mLevel3;
    @Bind(R.id.rb_level_4)
    RadioButton mLevel4;
    @Bind(R.id.rb_level_5)
    RadioButton mLevel5;
    @Bind(R.id.rb_level_6)
    RadioButton mLevel6;
    @Bind(R.id.rg_level)
    RadioGroup mRgLevel;
    @Bind(R.id.single_phone)
    MyClearEditText mSinglePhone;
    @Bind(R.id.bt_send)
    Button mBtSend;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_address_book)
    RelativeLayout mRlAddressBook;
    @Bind(R.id.root)
    LinearLayout mRoot;
    /**
     * Holds only the dialog from the latest showLoading call, which is the one hideLoading
     * dismisses.
     */
    private Dialog loadingDialog;
    /**
     * Created on the first stopRefresh call and reused afterwards.
     */
    private PermissionDialog permissionDialog;
    /**
     * Number read on the last send tap; the confirmation dialog shows it and passes it to
     * inviteBuyer.
     */
    String phone;
    /**
     * Set by showNotAuthTip; stopRefresh reads its fields without a null check, so it must be set
     * before a level is picked on a locked screen.
     */
    private NotAuthTipBean.NotAuthData notAuthData;
    /**
     * True when checkLevel locks the level group; forwarded to AddressListActivity as an extra.
     */
    private boolean levelnotenough;
    /**
     * Defaults to 3, the button the locked listener keeps checked; only the unlocked listener
     * changes it, and it is sent with inviteBuyer.
     */
    int selectedLevel = 3;

    @Override
    protected Presenter createPresenter() {
        // The returned presenter is cast to IInvitationBuyerPresenter before every call, which
        // createPresenter7's return type guarantees.
        return createPresenter7();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        setContentView(R.layout.activity_invitationbuyer);
        // Binding must come after setContentView, since the binder looks up views in the inflated
        // layout; setListeners and checkLevel then use the bound fields.
        ButterKnife.bind(this);
        setListeners();
        checkLevel();

    }

    private void setListeners() {
        mRlAddressBook.setOnClickListener(this);
        mBtSend.setOnClickListener(this);
        // Other handlers make the field unfocusable to drop its focus; on losing focus this
        // restores the hint and makes the field focusable again, so the next tap can focus it.
        mSinglePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mSinglePhone.setHint("");
                } else {
                    mSinglePhone.setHint(getString(R.string.please_input_mobilephone));
                    mSinglePhone.setFocusable(true);
                    mSinglePhone.setFocusableInTouchMode(true);
                }
            }
        });
        // Tapping the background only takes focus away from the phone field; see onClick.
        mRoot.setOnClickListener(this);
    }

    /**
     * Sellers below level 4 cannot choose the buyer level; picking one shows the permission dialog instead.
     */
    private void checkLevel() {
        String level = ZJSJApplication.getInstance().getUserBean().level;
        // The level string is parsed as a BigDecimal, so null or non-numeric text throws. intValue
        // truncates toward zero: "3" gives -1 and locks, "4" gives 0 and unlocks, and "3.5" gives
        // -0.5, which truncates to 0 and so also unlocks.
        int i = new BigDecimal(level).subtract(new BigDecimal(4)).intValue();
        if (i < 0) {
            levelnotenough = true;
            // Only the locked branch shows the loading dialog and calls loadBuyers.
            showLoading();
            ((IInvitationBuyerPresenter) presenter).loadBuyers();
            mRgLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Making the focused phone field unfocusable takes focus from it; its focus
                    // listener then restores the hint and focusability.
                    if (getCurrentFocus() != null && R.id.single_phone == getCurrentFocus().getId()) {
                        mSinglePhone.setFocusable(false);
                    }
                    switch (checkedId) {
                        case R.id.rb_level_1:
                        case R.id.rb_level_2:
                        case R.id.rb_level_3:
                        case R.id.rb_level_4:
                        case R.id.rb_level_5:
                        case R.id.rb_level_6:
                            // Any pick is undone. Clearing the group reports checkedId -1, which
                            // no case matches; the third button is then checked again, and
                            // stopRefresh fills the permission dialog from notAuthData.
                            group.clearCheck();
                            mLevel3.setChecked(true);
                            stopRefresh();
                            break;
                    }
                }
            });
        } else if (i >= 0) {
            levelnotenough = false;
            mRgLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (getCurrentFocus() != null && R.id.single_phone == getCurrentFocus().getId()) {
                        mSinglePhone.setFocusable(false);
                    }
                    // Button n sets selectedLevel to n, so rb_level_5 gives 5; any other id, such
                    // as -1 after a cleared check, leaves the previous value.
                    switch (checkedId) {
                        case R.id.rb_level_1:
                            selectedLevel = 1;
                            break;
                        case R.id.rb_level_2:
                            selectedLevel = 2;
                            break;
                        case R.id.rb_level_3:
                            selectedLevel = 3;
                            break;
                        case R.id.rb_level_4:
                            selectedLevel = 4;
                            break;
                        case R.id.rb_level_5:
                            selectedLevel = 5;
                            break;
                        case R.id.rb_level_6:
                            selectedLevel = 6;
                            break;
                    }
                }
            });
        }
    }

    private void initTitleBar() {
        findTitleBar().setTitle(getString(R.string.invitation));
        findTitleBar().setCustomizedRightString(getString(R.string.seller_level));
        findTitleBar().setCustomizedRightStringColor(getResources().getColor(R.color.font_secondary_color));
        // The right title text opens the merchant privileges page through AppManager.openUrl,
        // while the level rules page in stopRefresh is opened through WebViewActivity.
        findTitleBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.openUrl(InvitationBuyerActivity.this, GetURL.WEB_BASE_URL+"/privilegesOfMerchant.html?from=app");
            }
        });
    }

    protected IInvitationBuyerPresenter createPresenter7() {
        return new InvitationBuyerPresenter(this);
    }


    @Override
    public void showLoading() {
        // A new dialog is created on each call, replacing the reference to any earlier one.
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
        // Null or empty messages are ignored; this method also shows non-error notices such as the
        // send-success text.
        if (!TextUtils.isEmpty(message))
            showLongToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each branch first takes focus from the phone field in the same way as the radio
        // listeners.
        switch (v.getId()) {
            case R.id.root:
                if (getCurrentFocus() != null && R.id.single_phone == getCurrentFocus().getId()) {
                    mSinglePhone.setFocusable(false);
                }
                break;
            case R.id.bt_send:
                if (getCurrentFocus() != null && R.id.single_phone == getCurrentFocus().getId()) {
                    mSinglePhone.setFocusable(false);
                }
                // Checks run in order: empty, not a mobile number, then equal to the phone stored
                // in ZJSJApplication. Only a number that passes all three shows the loading dialog
                // and reaches searchBuyers.
                phone = mSinglePhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showError(getString(R.string.please_input_mobilephone));
                } else if (!StringUtils.isMobileNumber(phone)) {
                    showError(getString(R.string.phone_format_error));
                } else {
                    String ownPhone = ZJSJApplication.getInstance().getPhone();
                    if (phone.equals(ownPhone)) {
                        showError("不可向自己发验证码");
                        return;
                    }
                    showLoading();
                    ((IInvitationBuyerPresenter) presenter).searchBuyers(phone);
                }
                break;
            case R.id.rl_address_book:
                if (getCurrentFocus() != null && R.id.single_phone == getCurrentFocus().getId()) {
                    mSinglePhone.setFocusable(false);
                }
                Intent intent = new Intent(getContext(), AddressListActivity.class);
                // The extra is set only when the screen is locked, so the receiving screen finds
                // it absent otherwise.
                if (levelnotenough)
                    intent.putExtra("levelnotenough",true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showInviteResult(String result) {
        // The result string is ignored; a fixed success message is shown.
        showError("发送成功");
    }

    @Override
    public void showInviteError(String error) {
        // The error string is ignored; the confirmation dialog is built instead.
        showLoading2();
    }


    @Override
    public void showNotAuthTip(NotAuthTipBean.NotAuthData not_auth_tip) {
        // Kept for stopRefresh, which reads it whenever a level is picked on a locked screen.
        this.notAuthData = not_auth_tip;
    }

    public void showLoading2() {
        // The message joins the confirm text, the number from the last send tap, a line break and
        // the invite-count text. Cancel only dismisses, while confirm dismisses, shows loading and
        // calls inviteBuyer with phone and selectedLevel as they are at the moment of the tap.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setShowTitle(false).setMessageGravity(Gravity.CENTER).setMessageColor(getResources().getColor(R.color.font_main_color))
                .setMessage(getString(R.string.confirm_phone) + phone +  "\n" +
                        getString(R.string.send_invite_num))
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue), ZJSJApplication.getInstance().getResources()
                        .getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setCornerRadius(4f).setAnimStyle(R.style.myDialogAnim);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
                showLoading();
                ((IInvitationBuyerPresenter) presenter).inviteBuyer(phone, selectedLevel);
            }
        });
    }

    public void stopRefresh() {
        if (permissionDialog == null)
            permissionDialog = new PermissionDialog(this);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setAnimStyle(R.style.myDialogAnim);
        String currentlevel = notAuthData.currentLevel;
        String integralnum = notAuthData.integralNum;
        String readlevel = notAuthData.readLevel;
        permissionDialog.setAuthNeed(getString(R.string.set_buyer_level));
        // Levels are shown with a V prefix, so a readLevel of "4" becomes "V4".
        permissionDialog.setAuthNeedLevel("V" + readlevel);
        permissionDialog.setYourLevel("V" + currentlevel);
        // integralNum is parsed as a Double, so null or non-numeric text throws. Zero or more is
        // formatted by StringUtils.formatNumber with a grouping, two-decimal pattern, while a
        // negative value shows the next-month text instead.
        Double credit = Double.valueOf(integralnum);
        if (credit >= 0)
            permissionDialog.setAuthQuantity(StringUtils.formatNumber(credit, ",###,##0.00"));
        else
            permissionDialog.setAuthQuantity(getString(R.string.next_month));
        permissionDialog.setCallBack(new PermissionDialog.CallBack() {
            @Override
            public void onUpgradeClick() {

            }

            @Override
            public void onRuleClick() {
                Intent intent = new Intent(InvitationBuyerActivity.this, WebViewActivity.class);
                // The rules page opens in WebViewActivity, with the full address in the url extra.
                intent.putExtra("url", GetURL.WEB_BASE_URL + levelRuleUrl);
                startActivity(intent);
            }
        });
    }
}
