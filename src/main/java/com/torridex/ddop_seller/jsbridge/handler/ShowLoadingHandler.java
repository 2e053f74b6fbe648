/*
 * Shows the hosting activity's loading indicator when the page asks, but only when
 * WindowUtils.isActivityRunning returns true; otherwise the call does nothing. No reply is sent.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.WindowUtils;

public class ShowLoadingHandler extends BaseBridgeHandler {

    public ShowLoadingHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        if (WindowUtils.isActivityRunning(activity)) {
            activity.showLoading();
        }
    }
}
