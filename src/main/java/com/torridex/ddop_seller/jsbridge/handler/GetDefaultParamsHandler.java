/*
 * Answers the page with the common request parameters. The current user bean is serialised with
 * Gson, then session, device, app version and screen details from the application singleton are
 * added on top. The resulting JSON string is passed to the callback.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.DateUtils;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.WindowUtils;

import org.json.JSONObject;

public class GetDefaultParamsHandler extends BaseBridgeHandler {

    public GetDefaultParamsHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        try {
            String resJson = GsonUtil.toJson(ZJSJApplication.getInstance().getUserBean());
            JSONObject object = new JSONObject(resJson);

            // JSONObject.put overwrites any user-bean field with the same name, so these values
            // take precedence.
            object.put("tokenId", ZJSJApplication.getInstance().getTokenId());
            object.put("deviceType", "3");
            object.put("deviceSn", ZJSJApplication.getInstance().getUuid());
            object.put("appVersion", ZJSJApplication.getInstance().getVersionName());
            object.put("iosVersion", ZJSJApplication.getInstance().getOsVersion());
            object.put("appKey", "123456");
            object.put("timestamp", DateUtils.getTimestamp());
            object.put("appType", "1");
            object.put("versionNo", ZJSJApplication.getInstance().getVersionCode());
            object.put("isMaster", ZJSJApplication.getInstance().getUserBean().isMaster);
            // Widths below 1080 report screenType "1" and all others "2"; for example, a width of
            // 720 gives "1" and 1080 gives "2".
            if (WindowUtils.getScreenWidth(ZJSJApplication.getInstance()) < 1080) {
                object.put("screenType", "1");
            } else {
                object.put("screenType", "2");
            }

            //当前界面json传给js
            callback.onCallBack(object.toString());
        } catch (Exception e) {
            // Any exception while building the object means the callback is not called.
            e.printStackTrace();
        }
    }
}
