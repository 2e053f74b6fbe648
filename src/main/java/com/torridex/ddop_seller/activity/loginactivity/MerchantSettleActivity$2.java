package com.torridex.ddop_seller.activity.loginactivity;

import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;

/**
 * Cancel button: only closes the dialog. Nothing is sent and the form keeps its input.
 */
class MerchantSettleActivity$2 implements OnBtnLeftClickL {
    final MerchantSettleActivity activity;

    MerchantSettleActivity$2(MerchantSettleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.confirmDialog.dismiss();
    }
}
