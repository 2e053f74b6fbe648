package com.torridex.ddop_seller.activity.pay;

import android.content.Intent;

import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

class SelectPayTypeActivity$5 implements OnBtnRightClickL {
    final SelectPayTypeActivity activity;
    final NormalDialog dialog;


    SelectPayTypeActivity$5(SelectPayTypeActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        // Identical to the left button: dismiss, optionally open the download screen, then finish.
        dialog.dismiss();
        if (activity.fromDownload) {
            activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
        }
        activity.finish();

    }
}
