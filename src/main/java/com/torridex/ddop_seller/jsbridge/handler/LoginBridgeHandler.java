/*
 * Lets the page signal that a login is needed by posting an InvalidTokenIdEvent on the default
 * EventBus. Registered subscribers decide what happens next, and the payload and callback are
 * ignored.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.event.InvalidTokenIdEvent;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

import de.greenrobot.event.EventBus;

public class LoginBridgeHandler extends BaseBridgeHandler {

    public LoginBridgeHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        EventBus.getDefault().post(new InvalidTokenIdEvent());
    }
}
