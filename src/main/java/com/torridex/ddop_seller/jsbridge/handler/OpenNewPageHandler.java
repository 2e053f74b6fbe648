/*
 * Opens a URL supplied by the page through AppManager.openUrl, reading it from the url field of
 * the JSON payload.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.AppManager;

import org.json.JSONObject;

public class OpenNewPageHandler extends BaseBridgeHandler {

    public OpenNewPageHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        try {
            JSONObject object = new JSONObject(data);
            String url = object.optString("url");

            // A missing or empty url is skipped without notice; malformed JSON is only logged, and
            // neither case replies to the page.
            if (!TextUtils.isEmpty(url)) {
                AppManager.openUrl(activity, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
