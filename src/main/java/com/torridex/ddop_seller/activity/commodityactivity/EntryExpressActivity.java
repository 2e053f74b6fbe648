/*
 * Records a shipment's courier and tracking number against an order. The order code arrives in the
 * intent. Tapping the selector opens SelectExpressCompanyActivity for a result, which fills in the
 * company name and code. Tapping save checks the tracking number, shows a DeliverDialog to confirm
 * it, and on the dialog's right button asks the courier presenter to assign the courier. The
 * showLoading2 callback then posts order and home update events and closes the screen with
 * RESULT_OK. The fields orderCode, companyCode, companyName and trackingNo carry state between
 * these steps.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.ExpressCompanyModel;
import com.torridex.ddop_seller.event.UpdateHomeEvent;
import com.torridex.ddop_seller.event.UpdateOrderEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IDelverCourierPresenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.DelverCourierPresenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IDelverCourierView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.DeliverDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

public class EntryExpressActivity extends BaseActivity implements IDelverCourierView {

    @Bind(R.id.rel_select)
    RelativeLayout selectLayout;          //选择快递公司
    @Bind(R.id.tv_name)
    TextView nameText;        //快递公司名称显示

    @Bind(R.id.mSave)
    TextView saveButton;         //保存
    @Bind(R.id.et_logisticTrackNo)
    EditText trackingNoInput;     //输入运单号

    private Dialog loadingDialog;  //正在等待加载框
    /**
     * companyCode and companyName stay null until a company is picked, and trackingNo is rewritten
     * on every save tap.
     */
    String orderCode, companyCode, companyName, trackingNo;


    @Override
    protected Presenter createPresenter() {

        return createCourierPresenter();
    }

    protected IDelverCourierPresenter createCourierPresenter() {
        return new DelverCourierPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_express_activity_layout);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.entering_tracking_number));  //设置标题
        // orderCode is null if the caller left out the extra, and it is passed unchanged to
        // assignCourier.
        orderCode = getIntent().getStringExtra("orderCode");
        selectLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void showLoading2() {

        //更新首頁數據
        eventBus.post(new UpdateOrderEvent());
        eventBus.post(new UpdateHomeEvent());
        // A Handler created this way uses the calling thread's looper, so setResult and finish run
        // there about 400 ms later rather than at once.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 400);
    }

    @Override
    public void showLoading() {
        // A dialog that is still showing is reused, so repeated calls do not stack dialogs;
        // otherwise a new dialog replaces the reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {

        } else {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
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
        showLongToast(message);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_select:
                // onActivityResult checks for request code 80 to pick up the chosen company.
                startActivityForResult(new Intent(this, SelectExpressCompanyActivity.class), 80);
                break;
            case R.id.mSave:
                trackingNo = trackingNoInput.getText().toString();
                //物流信息更新
                if (!trackingNo.isEmpty()) {
                    trackingNo = trackingNo.trim();
                    // Saving needs a company chosen first, because companyName is set only in
                    // onActivityResult.
                    if (TextUtils.isEmpty(companyName)) {
                        showError("请输入快递公司名称!");
                    } else {

                        // Numbers shorter than 5 characters, or made only of letters, are refused:
                        // "1234" and "ABCDE" fail, while "AB123" passes.
                        if (trackingNo.length() < 5 || trackingNo.matches("[a-zA-Z]+")) {
                            showError("请输入合法的快递单号!");
                        } else {
                            final DeliverDialog dialog = new DeliverDialog(activity);
                            dialog.show();
                            dialog.setExpress(companyName, trackingNo);

                            // The courier is assigned only when the dialog's right button is
                            // pressed. The call passes 2 and null as its second and third
                            // arguments, along with the trimmed number and the chosen company.
                            dialog.setOnBtnRightClickListener(new OnBtnRightClickL() {
                                @Override
                                public void onClick() {
                                    ((IDelverCourierPresenter) presenter).assignCourier(orderCode, 2, null, trackingNo, companyCode, companyName);
                                }
                            });

                        }
                    }
                } else {   //若未填写物流单号
                    showError("未输入快递单号!");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, leaves the current company unchanged.
        if (resultCode == RESULT_OK && requestCode == 80) {
            Parcelable extra = data.getParcelableExtra("Data");
            if (extra != null) {
                // The "Data" extra is cast to ExpressCompanyModel; its name is shown, and both the
                // name and the code are kept for assignCourier.
                ExpressCompanyModel expressCompanyModel = (ExpressCompanyModel) extra;
                nameText.setText(expressCompanyModel.getCompanyName());
                companyName = expressCompanyModel.getCompanyName();
                companyCode = expressCompanyModel.getCompanyCode();
            }
        }
    }
}
