/*
 * Screen for creating a seller sub-account from a phone number, a nickname and an open or closed
 * status. The add button validates the phone number, then builds a confirmation dialog whose
 * confirm callback hands the values to the presenter, which reports back through the
 * IAddNewSubAccountView methods. On success, showAddResult opens UpdateSubAccountActivity when the
 * flag is "1" and otherwise just closes; in both cases it posts UpdateAccountListEvent first. The
 * radio listener keeps enableFlag in step with the chosen status, and that field is read both when
 * the dialog is built and when the result arrives.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.SubAccount;
import com.torridex.ddop_seller.event.UpdateAccountListEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.AddNewSubAccountPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IAddNewSubAccountPresenter;
import com.torridex.ddop_seller.mvp.view.home.IAddNewSubAccountView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.AddSubAccountDialog;

import de.greenrobot.event.EventBus;

public class AddNewSubAccountActivity extends BaseActivity implements IAddNewSubAccountView {

    @Bind(R.id.tv_input_account)
    EditText accountInput;
    @Bind(R.id.tv_input_nickname)
    EditText nicknameInput;
    @Bind(R.id.rb_account_open)
    RadioButton openRadio;
    @Bind(R.id.rb_account_close)
    RadioButton closeRadio;
    @Bind(R.id.rg_account_status)
    RadioGroup statusGroup;
    @Bind(R.id.tv_add_account)
    TextView addButton;

    private Dialog loadingDialog;
    private String account;
    private String nickname;
    /**
     * Status code passed to the presenter: the open radio sets it to "0" and the close radio to
     * "1", so this default matches the closed state until the selection changes.
     */
    String enableFlag = "1";

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.subaccount));
        setContentView(R.layout.activity_addnewsubaccount);
        // Binding has to follow setContentView, because the binder looks up views in the inflated
        // layout, and has to precede initListeners, which uses the bound fields.
        ButterKnife.bind(this);
        initListeners();
    }

    private void initListeners() {
        addButton.setOnClickListener(this);
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_account_open:
                        enableFlag = "0";
                        break;
                    case R.id.rb_account_close:
                        enableFlag = "1";
                        break;
                }
            }
        });
    }

    protected IAddNewSubAccountPresenter buildPresenter() {
        return new AddNewSubAccountPresenter(this);
    }


    @Override
    public void showLoading() {
        // Each call creates a fresh dialog and overwrites the reference, so hideLoading only
        // dismisses the most recently shown one.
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
            case R.id.tv_add_account:
                account = accountInput.getText().toString().trim();
                nickname = nicknameInput.getText().toString().trim();
                // Checks run in order: an empty entry reports the missing phone number, a
                // non-empty one that fails isMobileNumber reports an invalid number, and only a
                // valid number reaches the confirmation step; the nickname may be empty.
                if (TextUtils.isEmpty(account)) {
                    showError(getString(R.string.please_input_mobilephone));
                    return;
                } else {
                    if (StringUtils.isMobileNumber(account)) {
                        showConfirmDialog(account, nickname, enableFlag);
                    } else {
                        showError(getString(R.string.Login_Corrent_phone));
                        return;
                    }
                }
                break;
        }
    }

    public void showConfirmDialog(final String account, final String nickname, final String enableFlag) {
        final AddSubAccountDialog dialog = new AddSubAccountDialog(this);
        // The closed status ("1") uses a fixed title, while the open status builds its title by
        // placing the account between two string resources.
        if ("1".equals(enableFlag)) {
            dialog.setTitleText(getString(R.string.add_subaccount_status_close_info));
            dialog.setContentText(getString(R.string.do_you_confirm_account));
            dialog.setAnimStyle(R.style.myDialogAnim);
        } else {
            dialog.setTitleText(getString(R.string.add_subaccount_status_open_info1)+ account  + getString(R.string.add_subaccount_status_open_info2));
            dialog.setContentText(getString(R.string.do_you_confirm_account));
            dialog.setAnimStyle(R.style.myDialogAnim);
        }
        dialog.setTitleColor(getResources().getColor(R.color.message_red));
        dialog.setContentColor(getResources().getColor(R.color.font_main_color));
        dialog.setCanceledOnTouchOutside(false);
        // The callback uses the values captured when the dialog was built, so later edits to the
        // inputs or radio buttons do not change what is submitted; the cast requires the presenter
        // to be an IAddNewSubAccountPresenter.
        dialog.setCallBack(new AddSubAccountDialog.CallBackInterface() {
            @Override
            public void onConfirm(String str) {
                ((IAddNewSubAccountPresenter) presenter).addSubAccount(account,nickname,enableFlag);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showAddResult(String message) {
        // The message argument is ignored; the user always sees the fixed add_success text.
        showError(getString(R.string.add_success));
        if ("1".equals(enableFlag)) {
            // For a closed account the entered values are packed into a SubAccount with
            // firstOpenFlag "1" and passed as a parcelable under the "Account" extra to
            // UpdateSubAccountActivity.
            SubAccount account = new SubAccount();
            account.merchantAccount = this.account;
            account.nickName = this.nickname;
            account.enableFlag = this.enableFlag;
            account.firstOpenFlag = "1";
            Intent intent = new Intent(getContext(), UpdateSubAccountActivity.class);
            intent.putExtra("Account", PG.createParcelable(account));
            startActivity(intent);
        }
        // The event is posted before finish in both branches, whether or not the update screen was
        // opened.
        EventBus.getDefault().post(new UpdateAccountListEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
