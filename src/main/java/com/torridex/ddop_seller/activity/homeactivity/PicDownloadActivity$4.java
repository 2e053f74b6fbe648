package com.torridex.ddop_seller.activity.homeactivity;

import android.content.Intent;

import com.torridex.ddop_seller.activity.pay.PayToDownloadActivity;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.OnBtnClickL;

class PicDownloadActivity$4 implements OnBtnClickL {
  final  PicDownloadActivity activity;
  PicDownloadActivity$4(PicDownloadActivity activity) {
    this.activity = activity;
  }
@Override
public void onClick() {
        // Dismisses the tip first so it is not left showing behind the payment page.
        UIUtils.dismissDialog(activity.tipDialog);
        activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
    }
}
