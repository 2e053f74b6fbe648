/*
 * Reports the status bar height to the page in dp, as {"statusBarHeight": n, "code": "000"}. The
 * pixel height from WindowUtils is converted with px2dp.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.os.Build;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.WindowUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStatusBarHeightBridgeHandler extends BaseBridgeHandler {

    public GetStatusBarHeightBridgeHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        int statusBarHeight1 = WindowUtils.getStatusBarHeight(activity.getApplicationContext());
        // The conversion happens before both logging and sending, so the page receives
        // density-independent units.
        int statusBarHeight2 = WindowUtils.px2dp(activity.getApplicationContext(), statusBarHeight1);
        LogUtil.debug(handlerName, "statusBarHeight" + statusBarHeight2 + "dp");
        //当前界面json传给js
        JSONObject object = new JSONObject();
        try {
            // Below API 19 (KitKat), the measured height is discarded and 0 is sent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {   //4.4 Android  获取statusBarHeight
                object.put("statusBarHeight", statusBarHeight2);
            } else {
                object.put("statusBarHeight", 0);
            }
            // The code is "000" on both branches; a JSONException skips the callback entirely.
            object.put("code", "000");
            callback.onCallBack(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
