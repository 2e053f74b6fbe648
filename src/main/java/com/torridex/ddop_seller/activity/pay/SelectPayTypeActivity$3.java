package com.torridex.ddop_seller.activity.pay;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.utils.pay.PayUtils;

class SelectPayTypeActivity$3 implements PayUtils.OnPayStatusCallBack {
    final SelectPayTypeActivity activity;

    SelectPayTypeActivity$3(SelectPayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusSuccess(String info) {
        // Only "true" adds the success toast; any other value, null included, just shows the
        // dialog.
        if ("true".equals(info)) {
            activity.showError(activity.getString(R.string.pay_success));
            activity.showPaySuccessDialog();
        } else {
            activity.showPaySuccessDialog();
        }

    }

    @Override
    public void onStatusError(String called) {
        // showError also hides loading and skips the toast for an empty message.
        activity.showError(called);
    }
}
