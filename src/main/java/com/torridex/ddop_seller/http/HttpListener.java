package com.torridex.ddop_seller.http;

/**
 * The method argument is the api's message string, so one listener can tell its requests apart.
 */
public interface HttpListener {
    /**
     * 成功回调
     *
     * @param method 用于识别请求
     */
    void onSuccess(String method, String result, int statusCode);

    /**
     * 失败回调
     *
     * @param method 用于识别请求
     */
    void onFailure(String method, String errorMsg, int statusCode);
}
