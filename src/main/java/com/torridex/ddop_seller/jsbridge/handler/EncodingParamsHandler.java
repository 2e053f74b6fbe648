/*
 * Signs a parameter set for the page. The payload's keys are sorted and joined as key=value pairs
 * with no separator, and a fixed suffix is appended. The digest computed by EncryptUtil is
 * returned to JavaScript as {"digest": ...}. The request and the response are logged under the
 * handler name.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.LogUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class EncodingParamsHandler extends BaseBridgeHandler {

    public EncodingParamsHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        // 使用TreeMap对Map进行key的自然顺序排序
        TreeMap<String, String> map = new TreeMap<String, String>();

        try {
            JSONObject object = new JSONObject(data);
            Iterator it = object.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // An empty key stops collection, so any keys the iterator yields after it are left
                // out of the signature.
                if (TextUtils.isEmpty(key)) {
                    break;
                } else {
                    map.put(key, object.optString(key));
                }
            }
            StringBuilder builder = new StringBuilder();
            // 拼成字符串
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String valueString = entry.getValue();
                // Example: {"b":"2","a":"1"} becomes a=1b=2 before the suffix is added, because
                // TreeMap keeps its keys in alphabetical order.
                builder.append(key).append("=").append(valueString);
            }
            //  签名
            String digest = EncryptUtil.encrypt((builder.append("YOUR_SIGN_SECRET")).toString(), "utf-8");
            JSONObject response = new JSONObject();
            response.put("digest", digest);

            // On a parse or signing failure, execution jumps to the catch block and the callback
            // is never invoked.
            callback.onCallBack(response.toString());
            LogUtil.debug(handlerName, object.toString());
            LogUtil.debug(handlerName, response.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
