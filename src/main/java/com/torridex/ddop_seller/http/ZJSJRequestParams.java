/*
 * Request parameters that mirror every accepted entry into a key-sorted TreeMap, which HttpManager
 * signs. A separate map holds extra query parameters that stay out of both the body and the
 * signature. Construction adds a fixed set of device and app fields, so every instance starts with
 * them.
 */
package com.torridex.ddop_seller.http;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.utils.DateUtils;
import com.torridex.ddop_seller.utils.WindowUtils;

import java.util.HashMap;
import java.util.TreeMap;

public class ZJSJRequestParams extends RequestParams {

    private TreeMap<String, Object> mParamsMap = new TreeMap<String, Object>();
    private HashMap<String, String> mExtraParamsMap = new HashMap<String, String>();

    public ZJSJRequestParams(boolean isJson) {
        if (isJson) {
            setUseJsonStreamer(true);
            // Passing null stops the library from adding its elapsed-time field to the JSON body.
            setElapsedFieldInJsonStreamer(null);
        }
        addDefaultParams();
    }

    public ZJSJRequestParams() {
        this(true);
    }

    private void addDefaultParams() {
        // TODO 需定义相应常量
        put("deviceType", "3");
        put("deviceSn", ZJSJApplication.getInstance().getUuid());
        put("appVersion",
                ZJSJApplication.getInstance().getVersionName());
        put("iosVersion",
                ZJSJApplication.getInstance().getOsVersion());
        put("appKey", "123456");
        put("versionNo",
                ZJSJApplication.getInstance().getVersionCode());
        // Taken at construction, so the timestamp reflects when the params were built, not when
        // they were sent.
        put("timestamp", DateUtils.getTimestamp());
        put("appType", "1");

        // 屏幕宽度小于1080时为1类，否则为2类
        if (WindowUtils.getScreenWidth(ZJSJApplication.getInstance()) < 1080) {
            put("screenType", "1");
        } else {
            put("screenType", "2");
        }
    }

    @Override
    public void put(String key, String value) {
        // Entries with an empty key or value are dropped from both maps, so they are neither sent
        // nor signed.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            super.put(key, value);
            mParamsMap.put(key, value);
        }
    }

    @Override
    public void put(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            super.put(key, value);
            // The signing map stores the number as decimal text, so 5 signs as "5".
            mParamsMap.put(key, String.valueOf(value));
        }
    }

    @Override
    public void put(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            super.put(key, value);
            mParamsMap.put(key, String.valueOf(value));
        }
    }

    @Override
    public void put(String key, Object value) {
        // Only the key is checked, so a null value is kept and signs as "null".
        if (!TextUtils.isEmpty(key)) {
            super.put(key, value);
            mParamsMap.put(key, value);
        }
    }

    /**
     * Skips super.put, so the entry appears only in the URL HttpManager builds; a null value is
     * written there as "null".
     */
    public void putExtraParams(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            mExtraParamsMap.put(key, value);
        }
    }

    public HashMap<String, String> getExtraParamsMap() {
        return mExtraParamsMap;
    }

    public TreeMap<String, Object> getmParamsMap() {
        return mParamsMap;
    }
}
