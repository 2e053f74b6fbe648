package com.torridex.ddop_seller.activity.pay;

import android.view.View;

/**
 * Title bar back asks the same give-up question as the hardware back key.
 */
class SelectPayTypeActivity$1 implements View.OnClickListener {
    final SelectPayTypeActivity activity;

    SelectPayTypeActivity$1(SelectPayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectPayTypeActivity.callShowConfirmDialog(activity, "1");
    }
}
