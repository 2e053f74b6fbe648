package com.torridex.ddop_seller.activity.commodityactivity;

import com.torridex.ddop_seller.widget.dialog.AddSubAccountDialog;

/**
 * 确定拍照发货
 */
class CombineDeliverActivity$10 implements AddSubAccountDialog.CallBackInterface {
    final com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity;
    final com.torridex.ddop_seller.widget.dialog.AddSubAccountDialog dialog;
    CombineDeliverActivity$10(com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity, com.torridex.ddop_seller.widget.dialog.AddSubAccountDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onConfirm(String editContent) {
        // Dismisses first, then opens the photo picker. submitDeliver has already stored the
        // orders to ship in orderCodes.
        dialog.dismiss();
        activity.showPhotoPicker();
    }
}
