/*
 * Opens the buyer invitation screen when the page asks, without reading the payload.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.content.Intent;

import com.torridex.ddop_seller.activity.homeactivity.InvitationBuyerActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

public class InviteBuyerHandler extends BaseBridgeHandler {

    /**
     * Replaced with the most recent callback on each handle call.
     */
    private CallBackFunction callback;

    public InviteBuyerHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        this.callback = callback;
        try {
            // A plain startActivity is used, so no result comes back to this handler; a failure to
            // start is only logged.
            activity.startActivity(new Intent(activity, InvitationBuyerActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
