/*
 * Lets the page close its hosting screen: each call finishes the activity this handler was created
 * with, ignoring the payload and the callback.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

public class CloseWebViewBridgeHandler extends BaseBridgeHandler {

    public CloseWebViewBridgeHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        activity.finish();
    }
}
