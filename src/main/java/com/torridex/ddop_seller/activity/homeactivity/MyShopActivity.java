/*
 * Shows the seller's shop summary and lets the user switch the shop between open and closed, edit
 * the batch amount and quantity limits, and open related settings screens. onCreate sets up the
 * title bar, binds the views, registers on the event bus and shows a loading dialog. It then asks
 * the presenter to load the shop and wires the click and switch listeners. The presenter answers
 * through the IMyShopView callbacks: showShopInfo fills the views and caches the open state and
 * the limit flags, showCloseLog and the two dialogs drive the closing flow, and showCloseResult or
 * showCloseError reload the shop. The limit editors alternate between a display mode and an edit
 * mode tracked by canModify, with "- -" shown for an empty limit.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.domain.getCloseLogBean;
import com.torridex.ddop_seller.event.JumpFragmentEvent;
import com.torridex.ddop_seller.event.UpdateMyShopEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IMyShopPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.MyShopPresenter;
import com.torridex.ddop_seller.mvp.view.home.IMyShopView;
import com.torridex.ddop_seller.utils.DateUtils;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.MessageItemView;
import com.torridex.ddop_seller.widget.PersonalItemView;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.NormalOnlyOneButtonDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.switchbutton.SwitchButton;

public class MyShopActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, IMyShopView {

    /**
     * 店铺状态
     */
    @Bind(R.id.miv_myshop_status)
    MessageItemView statusItemView;
    /**
     * 店铺积分
     */
    @Bind(R.id.miv_myshop_integral)
    MessageItemView integralItemView;
    /**
     * 修改
     */
    @Bind(R.id.tv_myshop_modify)
    TextView modifyButton;
    /**
     * 金额限制数量
     */
    @Bind(R.id.tv_modify_money)
    EditText modifyMoneyEdit;
    /**
     * 金额限制开关
     */
    @Bind(R.id.sb_money_limit)
    SwitchButton moneyLimitSwitch;
    /**
     * 金额限制文本内容
     */
    @Bind(R.id.tv_money_limit)
    TextView moneyLimitText;
    /**
     * 数量限制
     */
    @Bind(R.id.tv_modify_number)
    EditText modifyNumberEdit;
    /**
     * 数量限制开关
     */
    @Bind(R.id.sb_number_limit)
    SwitchButton numberLimitSwitch;
    /**
     * 数量限制文本内容
     */
    @Bind(R.id.tv_number_limit)
    TextView numberLimitText;
    /**
     * 查看我的店铺
     */
    @Bind(R.id.pv_see_myshop)
    PersonalItemView seeShopItem;
    /**
     * 设置买家下载权限
     */
    @Bind(R.id.pv_set_buyer_download)
    PersonalItemView setBuyerDownloadItem;
    /**
     * 卖家本人信息
     */
    @Bind(R.id.pv_seller_info)
    PersonalItemView sellerInfoItem;
    /**
     * 子账号管理
     */
    @Bind(R.id.pv_subaccount_manage)
    PersonalItemView subaccountManageItem;
    /**
     * 下载统计
     */
    @Bind(R.id.pv_download_count)
    PersonalItemView downloadCountItem;
    /**
     * 设置店铺标签
     */
    @Bind(R.id.pv_shop_tag)
    PersonalItemView shopTagItem;
    /**
     * 设置营业/歇业
     */
    @Bind(R.id.tv_set_shopstatus)
    TextView setShopStatusText;

    /**
     * Row that opens the freight template screen. It is hidden together with the other management
     * entries when isMaster is "1".
     */
    @Bind(R.id.pv_freight_template)
    PersonalItemView freightTemplateItem;


    /**
     * Bounds of the closed period, copied from the user only when the shop is closed. While the
     * shop is open they keep their earlier values, or null, and they are passed as extras to the
     * closed-period editor.
     */
    private String closeStartTime, closeEndTime;
    /**
     * Cached by the last showShopInfo call. shopOpen decides what the status button does, and the
     * two limit flags seed the switches when edit mode is entered.
     */
    private boolean shopOpen, moneyLimitOn, numberLimitOn;
    /**
     * Kept so showLoading can tell whether a dialog is already showing and avoid opening a second
     * one.
     */
    private Dialog loadingDialog;
    private UserBean user;
    private int shopLevel;

    /**
     * 布尔值判断是否可以修改
     */
    boolean canModify = true;

    /**
     * BaseActivity obtains its presenter here. Every later presenter call in this class casts it
     * to IMyShopPresenter, so newPresenter must keep returning that type.
     */
    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the title and back action before the layout is set.
        stopLoadMore();
        setContentView(R.layout.activity_myshop);
        // Views must be bound before the load and the listener wiring, because both touch the
        // bound fields. Registering here lets UpdateMyShopEvent posts trigger reloads until
        // onDestroy unregisters.
        ButterKnife.bind(this);
        eventBus.register(this);
        showLoading2();
        stopRefresh();
    }

    /**
     * Shared by onCreate and onEventMainThread. It shows the loading dialog and then asks the
     * presenter to load the shop; the dialog is hidden in showShopInfo once a non-null user
     * arrives.
     */
    private void showLoading2(){
        showLoading();
        ((IMyShopPresenter) presenter).loadShop();
    }

    /**
     * Sends every clickable row and button to onClick and both limit switches to onCheckedChanged.
     */
    private void stopRefresh() {
        integralItemView.setOnClickListener(this);
        seeShopItem.setOnClickListener(this);
        setShopStatusText.setOnClickListener(this);
        modifyButton.setOnClickListener(this);
        setBuyerDownloadItem.setOnClickListener(this);
        sellerInfoItem.setOnClickListener(this);
        subaccountManageItem.setOnClickListener(this);
        downloadCountItem.setOnClickListener(this);
        statusItemView.setOnClickListener(this);
        shopTagItem.setOnClickListener(this);
        freightTemplateItem.setOnClickListener(this);
        moneyLimitSwitch.setOnCheckedChangeListener(this);
        numberLimitSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Sets the screen title and makes the title bar's back action post JumpFragmentEvent(0, "") on
     * the default EventBus; finish is not called here.
     */
    private void stopLoadMore() {
        findTitleBar().setTitle(getString(R.string.myshop));
        findTitleBar().setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new JumpFragmentEvent(0, ""));
            }
        });
    }


    /**
     * Builds the presenter with this activity as its view, so results come back through the
     * IMyShopView methods below.
     */
    protected IMyShopPresenter newPresenter() {
        return new MyShopPresenter(this);
    }

    @Override
    public void showLoading() {
        // A new dialog is created only when there is none or the previous one is no longer
        // showing, so a repeated call during a load does not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
            loadingDialog.show();
        }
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
        // Null or empty messages are dropped silently; anything else is shown as a long toast.
        if (!TextUtils.isEmpty(message))
            showLongToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_set_shopstatus://设置营业/歇业
                // shopOpen comes from the last showShopInfo. While the shop is open, the
                // presenter's refreshShop runs with the loading dialog shown; while it is closed,
                // the user is first asked to confirm resuming business.
                if (shopOpen) {//如果是营业状态
                    showLoading();
                    ((IMyShopPresenter) presenter).refreshShop();
                } else {//如果是歇业状态
                    showCloseConfirmDialog();
                }
                break;
            case R.id.miv_myshop_status:
                // The times passed are the ones cached when the shop was last shown as closed, and
                // they are null if it never was.
                Intent intent = new Intent(MyShopActivity.this.getContext(), UpdateCloseBusinessActivity.class);
                intent.putExtra("begintime", closeStartTime);
                intent.putExtra("endtime", closeEndTime);
                startActivity(intent);
                break;
            case R.id.miv_myshop_integral:
                startActivity(new Intent(getContext(), IntegralHistoryActivity.class));
                break;
            case R.id.tv_myshop_modify://修改限制
                // The same button enters edit mode on the first tap and submits on the second.
                toggleEditMode();
                break;
            case R.id.pv_see_myshop:
                startActivity(new Intent(this.getContext(), SellerShopHomeActivity.class));
                break;
            case R.id.pv_shop_tag:
                startActivity(new Intent(this.getContext(), ShopTagActivity.class));
                break;

            case R.id.pv_freight_template:
                startActivity(new Intent(this.getContext(), FreightTempActivity.class));
                break;
            case R.id.pv_set_buyer_download:
                startActivity(new Intent(this.getContext(), SetDownLoadLimitActivity.class));
                break;
            case R.id.pv_seller_info:
                startActivity(new Intent(this.getContext(), PersonalInfoActivity.class));
                break;
            case R.id.pv_subaccount_manage:
                startActivity(new Intent(this.getContext(), SubAccountManager.class));
                break;
            case R.id.pv_download_count:
                startActivity(new Intent(this.getContext(), DownloadHistoryActivity.class));
                break;
        }
    }

    /**
     * canModify true means display mode. The first tap shows the switches in place of the on/off
     * texts and styles each editor from the cached flags. With canModify false, the tap sends the
     * trimmed editor texts and current switch states to the presenter. canModify goes back to true
     * only in showCloseResult, so after showCloseError the screen stays in edit mode.
     */
    private void toggleEditMode() {
        if (canModify) {
            canModify = false;
            modifyButton.setText(getString(R.string.myshop_modify_success));
            moneyLimitSwitch.setVisibility(View.VISIBLE);
            numberLimitSwitch.setVisibility(View.VISIBLE);
            moneyLimitText.setVisibility(View.GONE);
            numberLimitText.setVisibility(View.GONE);

            // Setting the switches to the cached flags may fire onCheckedChanged, which applies
            // similar styling from the application's user bean.
            moneyLimitSwitch.setChecked(moneyLimitOn);
            numberLimitSwitch.setChecked(numberLimitOn);

            if (moneyLimitOn) {
                modifyMoneyEdit.setEnabled(true);
                modifyMoneyEdit.setBackgroundColor(getResources().getColor(R.color.divider_line2));
                modifyMoneyEdit.setTextColor(getResources().getColor(R.color.theme));
                // The cursor moves to the end before the placeholder check; if "- -" is then
                // cleared, the editor is left empty for typing.
                modifyMoneyEdit.setSelection(modifyMoneyEdit.length());

                // With the limit on, the placeholder is cleared so that it is not submitted as the
                // limit value.
                if ("- -".equals(modifyMoneyEdit.getText().toString())) {
                    modifyMoneyEdit.setText(getString(R.string.empty));
                }
            } else {
                modifyMoneyEdit.setEnabled(false);
                modifyMoneyEdit.setBackgroundColor(getResources().getColor(R.color.white));
                modifyMoneyEdit.setTextColor(getResources().getColor(R.color.message_red));

                // A disabled editor with no text gets the placeholder back, so a limit that is off
                // never shows blank.
                if (TextUtils.isEmpty(modifyMoneyEdit.getText().toString())) {
                    modifyMoneyEdit.setText("- -");
                }
            }

            if (numberLimitOn) {
                modifyNumberEdit.setEnabled(true);
                modifyNumberEdit.setBackgroundColor(getResources().getColor(R.color.divider_line2));
                modifyNumberEdit.setTextColor(getResources().getColor(R.color.theme));
                modifyNumberEdit.setSelection(modifyNumberEdit.length());

                if ("- -".equals(modifyNumberEdit.getText().toString())) {
                    modifyNumberEdit.setText(getString(R.string.empty));
                }
            } else {
                modifyNumberEdit.setEnabled(false);
                modifyNumberEdit.setBackgroundColor(getResources().getColor(R.color.white));
                modifyNumberEdit.setTextColor(getResources().getColor(R.color.message_red));
                if (TextUtils.isEmpty(modifyNumberEdit.getText().toString())) {
                    modifyNumberEdit.setText("- -");
                }
            }
        } else {
            // Texts are trimmed. An editor whose switch is off may still hold "- -", and that text
            // is sent as is along with the false flag.
            submitModify(
                    modifyMoneyEdit.getText().toString().trim(),
                    modifyNumberEdit.getText().toString().trim(),
                    moneyLimitSwitch.isChecked(),
                    numberLimitSwitch.isChecked());
        }
    }

    /**
     * Passes the limits and flags to the presenter's updateShopStatus without checking them.
     */
    private void submitModify(String moneyLimit, String numberLimit, boolean moneyEnabled, boolean numberEnabled) {
        //提交请求
        ((IMyShopPresenter) presenter).updateShopStatus(moneyLimit, numberLimit, moneyEnabled, numberEnabled);
    }

    /**
     * 显示用户相关信息
     *
     * @param user
     */
    @Override
    public void showShopInfo(UserBean user) {
        // A null user leaves every view unchanged, including the loading dialog, which is only
        // hidden further down.
        if (user != null) {
            this.user = user;
            // The level is shown after a V: level "3" gives "V3" and the v3 jewel icon. Values
            // outside "1" to "6" still set the text but leave the icon unchanged.
            String levelText = "V" + user.level;
            statusItemView.setMessageCountString(levelText);
            switch (user.level) {
                case "1":
                    statusItemView.setMessageImageResource(R.mipmap.jewel_v1_black);
                    break;
                case "2":
                    statusItemView.setMessageImageResource(R.mipmap.jewel_v2_black);
                    break;
                case "3":
                    statusItemView.setMessageImageResource(R.mipmap.jewel_v3_black);
                    break;
                case "4":
                    statusItemView.setMessageImageResource(R.mipmap.jewel_v4_black);
                    break;
                case "5":
                    statusItemView.setMessageImageResource(R.mipmap.jewel_v5_black);
                    break;
                case "6":
                    statusItemView.setMessageImageResource(R.mipmap.jewel_v6_black);
                    break;
            }

            // operateStatus "0" means open: the status row shows no detail or arrow and is not
            // clickable, and the button offers closing. Any other value is treated as closed; the
            // row then shows the closed period, and its bounds are cached for the edit screen.
            if ("0".equals(user.operateStatus)) {//营业
                statusItemView.setMessageTitle(getString(R.string.myshop_status_open));
                statusItemView.setMessageDetail("");
                statusItemView.isShowEnterIcon(false);
                statusItemView.setMessageBackgroundColor(getResources().getColor(R.color.white));
                setShopStatusText.setText(getString(R.string.shop_close));//设置歇业
                shopOpen = true;
                statusItemView.setClickable(false);
            } else {
                statusItemView.setMessageTitle(getString(R.string.myshop_status_close));
                statusItemView.setMessageDetail(user.closeStartTime + "至" + user.closeEndTime);
                statusItemView.isShowEnterIcon(true);
                statusItemView.setMessageBackgroundColor(getResources().getColor(R.color.font_secondary_color));
                setShopStatusText.setText(getString(R.string.shop_open));//设置营业
                shopOpen = false;
                statusItemView.setClickable(true);
                closeStartTime = user.closeStartTime;
                closeEndTime = user.closeEndTime;
            }

            // The monthly points are appended directly to the label text.
            integralItemView.setMessageTitle(getString(R.string.myshop_integral) + user.monthIntegralNum);

            // Empty limits show the "- -" placeholder that toggleEditMode and onCheckedChanged
            // check for.
            if (!TextUtils.isEmpty(user.batchAmountLimit)) {
                modifyMoneyEdit.setText(user.batchAmountLimit);
            } else {
                modifyMoneyEdit.setText("- -");
            }

            if (!TextUtils.isEmpty(user.batchNumLimit)) {
                modifyNumberEdit.setText(user.batchNumLimit);
            } else {
                modifyNumberEdit.setText("- -");
            }

            // A flag of "0" means the limit is on; any other value, null included, counts as off.
            if ("0".equals(user.batchAmountFlag)) {//开
                moneyLimitOn = true;
                moneyLimitText.setText(getString(R.string.goods_wholesale_open));
                moneyLimitText.setTextColor(getResources().getColor(R.color.message_red));
            } else {
                moneyLimitText.setText(getString(R.string.goods_wholesale_close));
                moneyLimitText.setTextColor(getResources().getColor(R.color.font_main_color));
                moneyLimitOn = false;
            }

            if ("0".equals(user.batchNumFlag)) {//开
                numberLimitText.setText(getString(R.string.goods_wholesale_open));
                numberLimitText.setTextColor(getResources().getColor(R.color.message_red));
                numberLimitOn = true;
            } else {
                numberLimitText.setText(getString(R.string.goods_wholesale_close));
                numberLimitText.setTextColor(getResources().getColor(R.color.font_main_color));
                numberLimitOn = false;
            }
            //是否主账号
            if ("1".equals(user.isMaster)) {
                // When isMaster is "1", the modify button and the management rows are hidden, and
                // the points and status rows stop responding to clicks.
                modifyButton.setVisibility(View.GONE);
                setBuyerDownloadItem.setVisibility(View.GONE);
                subaccountManageItem.setVisibility(View.GONE);
                downloadCountItem.setVisibility(View.GONE);
                setShopStatusText.setVisibility(View.GONE);
                shopTagItem.setVisibility(View.GONE);
                freightTemplateItem.setVisibility(View.GONE);

                integralItemView.setClickable(false);
                statusItemView.setClickable(false);
            }
            // The dialog is hidden only after every view has been filled.
            hideLoading();
            //编辑框只有两位小数
            modifyMoneyEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Keeps at most two digits after the first dot. For "12.345" the dot is at 2,
                    // and 2 + 3 = 5 is below the length 6, so the text becomes "12.34" with the
                    // cursor at its end. setText runs the watcher again, but the length then
                    // equals index + 3, so nothing more changes.
                    String text = s.toString();

                    if (text.contains(".")) {
                        int index = text.indexOf(".");
                        if ((index + 3) < text.length()) {
                            String text2 = text.substring(0, index + 3);
                            modifyMoneyEdit.setText(text2);
                            modifyMoneyEdit.setSelection(text2.length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }


    }

    @Override
    public void showCloseResult(String message) {
        ((IMyShopPresenter) presenter).loadShop();
        // Puts the limit area back into display mode: switches hidden, on/off texts shown, and
        // both editors disabled in the display colours. Resetting canModify makes the next tap on
        // the modify button enter edit mode again.
        canModify = true;
        modifyButton.setText(getString(R.string.myshop_modify));
        moneyLimitSwitch.setVisibility(View.GONE);
        numberLimitSwitch.setVisibility(View.GONE);
        moneyLimitText.setVisibility(View.VISIBLE);
        numberLimitText.setVisibility(View.VISIBLE);
        modifyMoneyEdit.setEnabled(false);
        modifyMoneyEdit.setBackgroundColor(getResources().getColor(R.color.white));
        modifyMoneyEdit.setTextColor(getResources().getColor(R.color.message_red));
        modifyNumberEdit.setEnabled(false);
        modifyNumberEdit.setBackgroundColor(getResources().getColor(R.color.white));
        modifyNumberEdit.setTextColor(getResources().getColor(R.color.message_red));

    }

    @Override
    public void showCloseError(String message) {
        ((IMyShopPresenter) presenter).loadShop();
    }

    @Override
    public void showCloseLog(getCloseLogBean.CloseData data) {
        // isSetClose "0" opens the screen for setting a closed period. Any other value shows the
        // dialog that lists earlier closures.
        if ("0".equals(data.isSetClose)) {
            startActivity(new Intent(this.getContext(), SetCloseBusinessActivity.class));
        } else {
            showCloseLogDialog(data);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean b) {
        // Values restored here come from the application-wide user bean, not the one cached by
        // showShopInfo; this local shadows that field.
        UserBean user = ZJSJApplication.getInstance().getUserBean();
        switch (view.getId()) {
            case R.id.sb_money_limit:
                // Switching on enables the editor, colours it for editing and clears the
                // placeholder. Switching off disables it and restores the saved limit or the
                // placeholder, which replaces whatever was typed.
                if (b) {
                    modifyMoneyEdit.setEnabled(true);
                    modifyMoneyEdit.setBackgroundColor(getResources().getColor(R.color.divider_line2));
                    modifyMoneyEdit.setTextColor(getResources().getColor(R.color.theme));
                    modifyMoneyEdit.setSelection(modifyMoneyEdit.length());
                    if ("- -".equals(modifyMoneyEdit.getText().toString())) {
                        modifyMoneyEdit.setText(getString(R.string.empty));
                    }
                } else {
                    modifyMoneyEdit.setEnabled(false);
                    modifyMoneyEdit.setBackgroundColor(getResources().getColor(R.color.white));
                    modifyMoneyEdit.setTextColor(getResources().getColor(R.color.message_red));

                    if (!TextUtils.isEmpty(user.batchAmountLimit)) {
                        modifyMoneyEdit.setText(user.batchAmountLimit);
                    } else {
                        modifyMoneyEdit.setText("- -");
                    }
                    if (TextUtils.isEmpty(modifyMoneyEdit.getText().toString())) {
                        modifyMoneyEdit.setText("- -");
                    }
                }
                break;
            case R.id.sb_number_limit:
                // Follows the same rules as the amount switch, for the quantity editor and
                // batchNumLimit.
                if (b) {
                    modifyNumberEdit.setEnabled(true);
                    modifyNumberEdit.setBackgroundColor(getResources().getColor(R.color.divider_line2));
                    modifyNumberEdit.setTextColor(getResources().getColor(R.color.theme));
                    modifyNumberEdit.setSelection(modifyNumberEdit.length());
                    if ("- -".equals(modifyNumberEdit.getText().toString())) {
                        modifyNumberEdit.setText(getString(R.string.empty));
                    }
                } else {
                    modifyNumberEdit.setEnabled(false);
                    modifyNumberEdit.setBackgroundColor(getResources().getColor(R.color.white));
                    modifyNumberEdit.setTextColor(getResources().getColor(R.color.message_red));
                    if (!TextUtils.isEmpty(user.batchNumLimit)) {
                        modifyNumberEdit.setText(user.batchNumLimit);
                    } else {
                        modifyNumberEdit.setText("- -");
                    }
                    if (TextUtils.isEmpty(modifyNumberEdit.getText().toString())) {
                        modifyNumberEdit.setText("- -");
                    }

                }
                break;
        }
    }

    //显示键盘
    public static void ShowKeyboard(View v) {
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    //隐藏键盘
    public static void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports it is active, using the view's
        // application window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    private void showCloseConfirmDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        // Asks the user to confirm resuming business, with a centred message, no title and two
        // blue buttons.
        dialog.setShowTitle(false)
                .setMessageGravity(Gravity.CENTER)
                .setMessageColor(ZJSJApplication.getInstance().getResources().getColor(R.color.font_main_color))
                .setMessage(ZJSJApplication.getInstance().getString(R.string.recover_do_business))
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue), ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.no), getString(R.string.ok))
                .setCornerRadius(4.0F)
                .setAnimStyle(R.style.myDialogAnim);
        // Touching outside does not cancel the dialog, so the user must pick a button.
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
                // Passes "0", the value that showShopInfo reads from operateStatus as open, with
                // an empty second argument and the current time from DateUtils.
                dialog.dismiss();
                showLoading();
                ((IMyShopPresenter) presenter).updateShop("0", "", DateUtils.getCurrentTime());
            }
        });
    }

    /**
     * 显示查询歇业次数的对话框
     * @param data
     */
    public void showCloseLogDialog(getCloseLogBean.CloseData data) {
        final NormalOnlyOneButtonDialog dialog = new NormalOnlyOneButtonDialog(this, "2");
        // Only the first two closures are listed, and the message is set only when the log has at
        // least two entries; with fewer, the dialog shows just its title.
        if (data.closeLogList.size() >= 2) {
            dialog.setMessage("第一次:" + data.closeLogList.get(0).closeStartTime + "至" + data.closeLogList.get(0).closeEndTime + "\n第二次:" + data.closeLogList.get(1).closeStartTime + "至" + data.closeLogList.get(1).closeEndTime);
        }
        dialog.setTitle("您的两次歇业已用完!")
                .setTitleSize(18.0F)
                .setGravity(Gravity.CENTER_VERTICAL)
                .setMessageSize(12.0F)
                .setCornerRadius(5.0F)
                .setMessageColor(getResources().getColor(R.color.font_main_color))
                .setTitleColor(getResources().getColor(R.color.message_red))
                .setStyle(NormalOnlyOneButtonDialog.STYLE_CENTER)
                .setButtonColors(getResources().getColor(R.color.saveAddress_dialogText), getResources().getColor(R.color.saveAddress_dialogText))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setButtonSizes(20.0F, 20.0F)
                .setAnimStyle(R.style.myDialogAnim);
        dialog.setCanceledOnTouchOutside(false);
        // Only the right button gets a listener here, and it only dismisses the dialog.
        dialog.setOnRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that onCreate registered on, so update events stop reaching a
        // destroyed activity.
        eventBus.unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted UpdateMyShopEvent; it reloads the
     * shop with the loading dialog, as on startup.
     */
    public void onEventMainThread(UpdateMyShopEvent event) {
        if (event != null) {
            showLoading2();
        }
    }
}
