package com.torridex.ddop_seller.activity.commodityactivity;

import com.torridex.ddop_seller.widget.dialog.ReSelectDialog;

class CombineDeliverActivity$9 implements ReSelectDialog.CallBackInterface {
    final CombineDeliverActivity activity;
    final ReSelectDialog dialog;
    CombineDeliverActivity$9(CombineDeliverActivity activity, ReSelectDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onConfirm(String s) {
        // Clears every selection so the user can pick orders of a single purchaser again, then
        // closes the dialog.
        activity.adapter.clearSelection();
        dialog.dismiss();
    }
}
