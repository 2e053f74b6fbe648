package com.torridex.ddop_seller.activity.pay;

import android.text.TextUtils;

import com.torridex.ddop_seller.utils.pay.PayUtils;

class SelectPayTypeActivity$2 implements PayUtils.OnPayResultCallBack {
    final SelectPayTypeActivity activity;


    SelectPayTypeActivity$2(SelectPayTypeActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads tradeNo from the activity at result time and passes the channel name on to the status
     * query.
     */
    @Override
    public void onPayResult(String payType, String resultInfo) {
        switch (payType) {
            case "AlipayQuick":
                // Results 9000 and 8000 both query the server; any other Alipay result goes
                // straight to the confirm dialog.
                if (TextUtils.equals(resultInfo, "9000")) {
                    SelectPayTypeActivity.callQueryPayStatus(activity, activity.tradeNo, payType);
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    SelectPayTypeActivity.callQueryPayStatus(activity, activity.tradeNo, payType);
                } else {
                    activity.showPaySuccessDialog();
                }
                break;
            case "Balance":
                // Balance results are ignored.
                break;
            case "WeChatMobile":
                // WeChat results "0", "-1" and "-2" are handled; any other value does nothing.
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
        activity.showError(errorMsg);
    }
}
