/*
 * Decodes server JSON and applies the success rule that code equals "000". The typed parse methods
 * go through Gson and then mark any BaseBean result with isSuccess. The callback variant reads the
 * raw JSON and sends the data or errorMessage text to DefaultPresenterCallBack.
 */
package com.torridex.ddop_seller.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.BaseBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 接口返回解析：code为"000"表示成功
 */
public class ParseUtils {
    private static final String SUCCESS = "000";

    /**
     * 解析为clazz，BaseBean会按code设置isSuccess；解析失败返回null
     */
    public static <T> T parse(String json, Class<T> clazz) {
        // GsonUtil already turns parse errors into null, which mark passes through unchanged.
        return mark(GsonUtil.fromJson(json, clazz));
    }

    /**
     * 用typeAdapter解析其中type类型的字段
     */
    public static <T> T parseWithDeserializer(String json, Class<T> clazz, Object typeAdapter, Type type) {
        try {
            // A new Gson is built per call with the adapter registered only for type, leaving the
            // shared GsonUtil instance as it is.
            return mark(new GsonBuilder().registerTypeAdapter(type, typeAdapter).create().fromJson(json, clazz));
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <T> T mark(T bean) {
        // instanceof is false for null, so a failed parse returns null without touching isSuccess.
        if (bean instanceof BaseBean) {
            BaseBean<?> base = (BaseBean<?>) bean;
            // Comparing from the constant means a null code gives false instead of an exception.
            base.isSuccess = SUCCESS.equals(base.code);
        }
        return bean;
    }

    /**
     * 成功时回调data字段的文本，否则回调errorMessage
     */
    @SuppressWarnings("unchecked")
    public static void parse(String json, DefaultPresenterCallBack callBack) {
        try {
            JSONObject object = new JSONObject(json);
            // optString gives an empty string for a missing field, so a response without code is a
            // failure and onFailure may get an empty message.
            if (SUCCESS.equals(object.optString("code"))) {
                // data is passed as text: a JSON object or array arrives in serialized form for
                // the caller to parse again.
                callBack.onSuccess(object.optString("data"));
            } else {
                callBack.onFailure(object.optString("errorMessage"));
            }
        } catch (JSONException e) {
            // Only malformed JSON reaches here; the callback gets the app's parse_error text.
            callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
        }
    }
}
