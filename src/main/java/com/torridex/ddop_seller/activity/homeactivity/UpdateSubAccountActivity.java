/*
 * Lets the user edit one sub-account's nickname and its enabled state, then submit the change
 * through a presenter. onCreate reads the SubAccount from the intent and binds the views.
 * initViews then fills the account label, the nickname and the radio buttons, and tracks the
 * chosen radio in enableFlag. The save button builds a confirm dialog, and its right button passes
 * the account, the trimmed nickname, enableFlag and firstOpenFlag to the presenter. The presenter
 * answers through the view methods, and showUpdateResult toasts success, posts
 * UpdateAccountListEvent on EventBus and closes the screen.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.SubAccount;
import com.torridex.ddop_seller.event.UpdateAccountListEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IUpdateSubAccountPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.UpdateSubAccountPresenter;
import com.torridex.ddop_seller.mvp.view.home.IUpdateSubAccountView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

import de.greenrobot.event.EventBus;

public class UpdateSubAccountActivity extends BaseActivity implements IUpdateSubAccountView {
    @Bind(R.id.tv_undate_account)
    TextView accountView;
    @Bind(R.id.tv_undate_nickname)
    EditText nicknameEdit;
    @Bind(R.id.rb_undate_open)
    RadioButton openRadio;
    @Bind(R.id.rb_undate_close)
    RadioButton closeRadio;
    @Bind(R.id.rg_undate_account_status)
    RadioGroup statusGroup;
    @Bind(R.id.tv_update_save)
    TextView saveView;
    /**
     * Replaced on each showLoading call, so hideLoading dismisses only the most recent dialog.
     */
    private Dialog loadingDialog;
    /**
     * Read from the "Account" extra in onCreate and dereferenced in initViews and in the confirm
     * handler, so the starting intent must carry a SubAccount under that key.
     */
    SubAccount subAccount;
    /**
     * Holds "0" when the open radio is chosen and "1" for the close radio. It stays null until the
     * account has a non-empty flag or the user picks a radio, and it is sent to the presenter
     * exactly as held.
     */
    String enableFlag;

    @Override
    protected Presenter createPresenter() {
        // The base class keeps this as presenter, and the confirm handler casts it back to
        // IUpdateSubAccountPresenter, so newPresenter must return that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.subaccount));
        setContentView(R.layout.activity_updatesubaccount);
        // Must follow setContentView so the binder can find the views that initViews uses next.
        ButterKnife.bind(this);
        getIntent();
        subAccount = (SubAccount)getIntent().getParcelableExtra("Account");
        initViews();
    }

    private void initViews() {
        accountView.setText(subAccount.merchantAccount);
        // The nickname is filled only when it is non-empty, and the cursor is placed after its
        // last character.
        if (!TextUtils.isEmpty(subAccount.nickName)) {
            nicknameEdit.setText(subAccount.nickName);
            nicknameEdit.setSelection(subAccount.nickName.length());
        }
        // Any flag other than "0" checks the close radio but keeps the raw value. For example, "2"
        // shows close yet sends "2" unless the user changes the radio. With an empty flag, no
        // radio is set here.
        if (!TextUtils.isEmpty(subAccount.enableFlag)) {
            enableFlag = subAccount.enableFlag;
            if ("0".equals(subAccount.enableFlag)) {
                openRadio.setChecked(true);
                closeRadio.setChecked(false);
            } else {
                openRadio.setChecked(false);
                closeRadio.setChecked(true);
            }
        }

        // Attached only after the initial setChecked calls, so those calls do not pass through
        // this listener. The flag they set was already copied above.
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_undate_open:
                        enableFlag = "0";
                        break;
                    case R.id.rb_undate_close:
                        enableFlag = "1";
                        break;
                }
            }
        });
        // The activity itself handles the click; onClick routes the save view's id to the confirm
        // dialog.
        saveView.setOnClickListener(this);
    }

    protected IUpdateSubAccountPresenter newPresenter() {
        return new UpdateSubAccountPresenter(this);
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
        // Null or empty messages are ignored. showUpdateResult also reuses this method to show the
        // success text.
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
            case R.id.tv_update_save:
                showConfirmDialog();
                break;
        }
    }

    public void showConfirmDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        // The title is hidden, both buttons are blue, and the left button is cancel while the
        // right is confirm.
        dialog.setShowTitle(false)
                .setMessageGravity(Gravity.CENTER)
                .setMessageColor(getResources().getColor(R.color.font_main_color))
                .setMessage(ZJSJApplication.getInstance().getString(R.string.do_you_confirm_update_account))
                .setButtonTextColors(ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue), ZJSJApplication.getInstance().getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel),  getString(R.string.confirm))
                .setCornerRadius(4.0F).setAnimStyle(R.style.myDialogAnim);
        // Touching outside does not cancel the dialog, so only a button press closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        // The dialog is dismissed before the update is requested. The nickname is trimmed, and an
        // empty result is still sent.
        dialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
                String nickName = nicknameEdit.getText().toString().trim();
                ((IUpdateSubAccountPresenter)presenter).updateSubAccount(subAccount.merchantAccount, nickName, enableFlag, subAccount.firstOpenFlag);
            }
        });
    }

    /**
     * Toasts success, then posts UpdateAccountListEvent for any subscriber, and finishes only
     * after the event is posted.
     */
    @Override
    public void showUpdateResult(String result) {
        showError(getString(R.string.update_success));
        EventBus.getDefault().post(new UpdateAccountListEvent());
        finish();
    }

}
