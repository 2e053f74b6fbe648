/*
 * Asks other screens to reload a web page. The reloadurl field of the payload is posted inside a
 * ReloadWebViewEvent on the default EventBus, and subscribers perform the reload.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.event.ReloadWebViewEvent;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ReloadWebViewHandler extends BaseBridgeHandler {

    /**
     * Replaced on every call with the latest callback.
     */
    private CallBackFunction callback;

    public ReloadWebViewHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        this.callback = callback;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String reloadurl = object.optString("reloadurl");

                // Empty data or an empty reloadurl posts nothing, and no reply goes back to the
                // page in either case.
                if (!TextUtils.isEmpty(reloadurl)) {
                    EventBus.getDefault().post(new ReloadWebViewEvent(reloadurl));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
