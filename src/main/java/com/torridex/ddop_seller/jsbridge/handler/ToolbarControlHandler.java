/*
 * Opens an in-app web page for a bridge request holding "targetUrl" and "targetTitle". A URL
 * containing "privilegesOfMerchant" is opened as given only when it is absolute http or https on
 * the host of GetURL.WEB_BASE_URL; any other non-empty value is treated as a path under
 * WEB_BASE_URL.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.net.Uri;
import android.text.TextUtils;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LogUtil;

import org.json.JSONObject;

public class ToolbarControlHandler extends BaseBridgeHandler {
    private CallBackFunction callBack;

    public ToolbarControlHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callBack) {
        this.callBack=callBack;
        if (!TextUtils.isEmpty(data)){
            try {
                JSONObject json=new JSONObject(data);
                String targetTitle=json.optString("targetTitle");
                String targetUrl=json.optString("targetUrl");
                LogUtil.log(handlerName,targetTitle+"=="+targetUrl+"==");
                // An empty or absent targetUrl opens nothing; no path in handle sends a reply
                // through the callback.
                if (!TextUtils.isEmpty(targetUrl)){
                    // A URL without the marker is appended to the base, e.g. "shop/list" opens
                    // WEB_BASE_URL + "/shop/list".
                    if (targetUrl.contains("privilegesOfMerchant")){
                        // A marked URL on another host, or a relative one, is dropped without
                        // opening anything.
                        if (isOnBaseHost(targetUrl)) {
                            AppManager.openUrl(activity,targetUrl,targetTitle);
                            LogUtil.log(handlerName,"跳转=="+targetUrl);
                        }
                    }else if (!targetUrl.contains("privilegesOfMerchant")){
                        // relative target, prefix it with the web base address
                        AppManager.openUrl(activity, GetURL.WEB_BASE_URL+"/"+targetUrl, targetTitle);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only for an http or https URL whose host equals the base URL's host, ignoring case. If
     * the base yields no host, equalsIgnoreCase(null) is false, so nothing passes.
     */
    private static boolean isOnBaseHost(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(String.valueOf(GetURL.WEB_BASE_URL));
        String scheme = target.getScheme();
        String host = target.getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(base.getHost());
    }
}
