/*
 * Returns the current session token to the page. When a token is held, the reply has code "000"
 * and a token field; when it is null or empty, the reply is code "001" alone.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTokenBridgeHandler extends BaseBridgeHandler {

    public GetTokenBridgeHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        JSONObject result = new JSONObject();
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        try {
            // TextUtils.isEmpty treats null and "" alike, so both give code 001.
            if (!TextUtils.isEmpty(tokenId)) {
                result.put("token", tokenId);
                result.put("code", "000");
            } else {
                result.put("code", "001");
            }
            // Both outcomes reply exactly once through the callback.
            callback.onCallBack(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
