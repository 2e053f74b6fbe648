/*
 * Opens the download history screen whenever the page calls it; the payload is ignored and nothing
 * is sent back through the callback.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.content.Intent;

import com.torridex.ddop_seller.activity.homeactivity.DownloadHistoryActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

public class BuyDownloadHandler extends BaseBridgeHandler {

    public BuyDownloadHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        // A plain startActivity is used, so no result returns to the page.
        activity.startActivity(new Intent(activity, DownloadHistoryActivity.class));
    }
}
