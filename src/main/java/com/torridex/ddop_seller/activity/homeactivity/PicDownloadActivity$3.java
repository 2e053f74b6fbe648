package com.torridex.ddop_seller.activity.homeactivity;

import android.content.Intent;
import android.view.View;

class PicDownloadActivity$3 implements View.OnClickListener {
  final  PicDownloadActivity activity;
  PicDownloadActivity$3(PicDownloadActivity activity) {
    this.activity = activity;
  }
@Override
public void onClick(View v) {
        // 1000 must equal REQUEST_DOWNLOAD_RECORD so onActivityResult recognises the return.
        activity.startActivityForResult(new Intent(activity, DownloadRecordActivity.class),1000);
        }
        }
