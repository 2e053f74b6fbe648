/*
 * Wraps one shared Gson instance for object and JSON conversion, and turns org.json values into
 * their text form.
 */
package com.torridex.ddop_seller.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json转换工具
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * 解析失败时返回null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Malformed JSON or a type mismatch is caught as JsonParseException and becomes null,
            // so callers must check for null.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 与请求体中写出的文本一致，签名时使用
     */
    public static String jsonArrayToString(JSONArray array) {
        return array.toString();
    }

    public static String jsonObjectToString(JSONObject object) {
        // Same toString form as the array variant.
        return object.toString();
    }
}
