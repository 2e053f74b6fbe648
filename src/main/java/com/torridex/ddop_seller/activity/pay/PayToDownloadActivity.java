/*
 * Sells extra download times. On create it loads the current balance and price through the
 * presenter, and onDownloadInfo stores the answer and fills the labels. Each edit of the count
 * field recomputes the total from that stored price. The buy button submits a virtual order for
 * the entered count, and onVirtualOrderAdded then passes the trade number and amount to
 * SelectPayTypeActivity. Until the info arrives, the total stays blank and taps on buy are
 * ignored.
 */
package com.torridex.ddop_seller.activity.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.AddVirtualOrderBean;
import com.torridex.ddop_seller.domain.PayDownloadBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.paymodel.PayToDownloadModel;
import com.torridex.ddop_seller.mvp.presenter.paypresenter.IPayToDownloadPresenter;
import com.torridex.ddop_seller.mvp.presenter.paypresenter.PayToDownloadPresenter;
import com.torridex.ddop_seller.mvp.view.payview.IPayToDownloadView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;

import java.math.BigDecimal;

/**
 * 购买下载次数：按份购买(每份 buyDownloadQty 次，价格 buyDownloadPrice)，下单后去选择支付方式
 */
public class PayToDownloadActivity extends BaseActivity implements IPayToDownloadView {
    /**
     * 虚拟订单的服务类型：购买下载次数
     */
    private static final int SERVICE_TYPE_DOWNLOAD = 1;

    private TextView restCountView;
    private TextView priceView;
    private EditText countInput;
    private TextView totalMoneyView;
    private Dialog loadingDialog;
    /**
     * Null until onDownloadInfo runs; showTotalMoney and onClick both check it.
     */
    private PayDownloadBean.DownloadData downloadData;

    @Override
    protected Presenter createPresenter() {
        return new PayToDownloadPresenter(this, new PayToDownloadModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.buy_download_times);
        setContentView(R.layout.activity_pay_to_download);
        restCountView = (TextView) findViewById(R.id.tv_rest_count);
        priceView = (TextView) findViewById(R.id.tv_download_price);
        countInput = (EditText) findViewById(R.id.et_buy_count);
        totalMoneyView = (TextView) findViewById(R.id.tv_total_money);
        findViewById(R.id.bt_buy).setOnClickListener(this);
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotalMoney();
            }
        });
        showLoading();
        ((IPayToDownloadPresenter) presenter).loadDownloadInfo();
    }

    /**
     * Empty or non-numeric text, and numbers beyond int range, give 0: "" → 0, "3" → 3, "abc" → 0.
     */
    private int getBuyCount() {
        try {
            return Integer.parseInt(countInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showTotalMoney() {
        if (downloadData != null && !TextUtils.isEmpty(downloadData.buyDownloadPrice)) {
            // Uses decimal arithmetic: price "9.9" × count 3 = 29.7, shown after the money unit as
            // 29.70 with half-up rounding to two places.
            BigDecimal total = new BigDecimal(downloadData.buyDownloadPrice).multiply(new BigDecimal(getBuyCount()));
            totalMoneyView.setText(getString(R.string.money_unit) + total.setScale(2, BigDecimal.ROUND_HALF_UP));
        }
    }

    @Override
    public void onDownloadInfo(PayDownloadBean.DownloadData data) {
        downloadData = data;
        // "-1" shows the no-limit text instead of a number.
        restCountView.setText("-1".equals(data.downloadNum) ? getString(R.string.no_limit_download) : data.downloadNum);
        // For example, qty "10" and price "5" show "10", the times label, "/", the money unit,
        // then "5".
        priceView.setText(data.buyDownloadQty + getString(R.string.cishu) + "/" + getString(R.string.money_unit) + data.buyDownloadPrice);
        // Recomputes in case a count was typed before the info arrived.
        showTotalMoney();
    }

    @Override
    public void onClick(View v) {
        // Taps before the info loads do nothing. A count of 0 is still sent; no count check is
        // made here.
        if (v.getId() == R.id.bt_buy && downloadData != null) {
            ((IPayToDownloadPresenter) presenter).submitDownloadOrder(getBuyCount(), downloadData.goodsNo,
                    downloadData.skuNo, SERVICE_TYPE_DOWNLOAD);
        }
    }

    /**
     * 下单成功，去选择支付方式
     */
    @Override
    public void onVirtualOrderAdded(AddVirtualOrderBean.VirtualOrderData data) {
        Intent intent = new Intent(this, SelectPayTypeActivity.class);
        // The extras tell the pay screen the order is for downloads and which trade number and
        // amount to charge. finish() takes this screen off the back stack.
        intent.putExtra("fromDownload", true);
        intent.putExtra("tradeNo", data.tradeNo);
        intent.putExtra("totalMoney", data.totalAmount);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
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
            // Null or empty messages produce no toast.
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
