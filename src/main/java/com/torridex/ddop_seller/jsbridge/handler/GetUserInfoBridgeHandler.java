/*
 * Sends the current user bean, serialised to JSON with GsonUtil, to the page and logs it under the
 * handler name.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.LogUtil;

public class GetUserInfoBridgeHandler extends BaseBridgeHandler {

    public GetUserInfoBridgeHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        String resJson = GsonUtil.toJson(ZJSJApplication.getInstance().getUserBean());
        LogUtil.debug(handlerName, resJson);
        // A null serialisation result sends nothing, so the page receives no callback.
        if (resJson != null) {
            callback.onCallBack(resJson);
        }
    }
}
