package com.torridex.ddop_seller.activity.pay;

import android.content.Intent;

import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;

class SelectPayTypeActivity$4 implements OnBtnLeftClickL {
    final SelectPayTypeActivity activity;
    final NormalDialog dialog;

    SelectPayTypeActivity$4(SelectPayTypeActivity activity, NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        // Dismissed before finish so the dialog is closed before the activity goes away.
        dialog.dismiss();
        // The download screen is opened only for entries that came from the download flow.
        if (activity.fromDownload) {
            activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
        }
        activity.finish();

    }
}
