package com.torridex.ddop_seller.activity.homeactivity;

import android.content.Intent;

import com.torridex.ddop_seller.activity.pay.PayToDownloadActivity;
import com.torridex.ddop_seller.widget.dialog.OnBtnClickL;

class PicDownloadActivity$6 implements OnBtnClickL {
  final  PicDownloadActivity activity;
  PicDownloadActivity$6(PicDownloadActivity activity) {
    this.activity = activity;
  }
@Override
public void onClick() {
        // Opens the payment page. Unlike PicDownloadActivity$4, this leaves the tip dialog as it
        // is.
        activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
    }
}
