/*
 * Sends BaseApi requests through one shared AsyncHttpClient owned by a lazily created singleton.
 * sendSigned posts the request and appends a sign query parameter computed from the key-sorted
 * ZJSJRequestParams plus a secret; send issues an unsigned GET. Every response passes through
 * processResponse, which logs it, times it and broadcasts EventBus events for certain code values
 * in a JSON body. The BaseApi's HttpListener then gets onSuccess or onFailure, tagged with the
 * api's mMsg so one listener can tell requests apart. A body whose code is "004" cancels every
 * pending request on the client and, on the signed path only, suppresses onSuccess.
 */
package com.torridex.ddop_seller.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.torridex.ddop_seller.event.CheckUpgradeEvent;
import com.torridex.ddop_seller.event.InvalidTokenIdEvent;
import com.torridex.ddop_seller.event.ServerErrorEvent;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * Appended straight after the URL, so a URL that already carries a query would end up with a
     * second '?'.
     */
    private static final String SIGN_PARAM = "?sign=";
    private static HttpManager instance;
    private HttpManager() {
    }

    /**
     * Static and shared by every request, so timeout, retry and cancellation settings apply to all
     * callers.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    private static boolean clientInitialized = false;

    /**
     * Synchronized so that concurrent first calls create a single instance and configure the
     * client only once.
     */
    public synchronized static HttpManager getInstance() {
        if (instance == null) {
            // The client is configured on first creation: timeout 5 * 10000 = 50000 ms, and up to
            // 3 retries with a 2000 ms pause between them.
            instance = new HttpManager();
            // 设置超时时间
            client.setTimeout(5 * 10000);
            // 设置重试次数
            client.setMaxRetriesAndTimeout(3, 2000);
        }

        if (!clientInitialized) {
            clientInitialized = initClient(client);
        }
        return instance;
    }

    private static boolean initClient(AsyncHttpClient client) {
        return clientInitialized;
    }

    /**
     * 带签名的发送
     *
     * @param api 自定义的请求API
     */
    public void sendSigned(BaseApi api) {
        // The subclass's simple name labels this request's log lines.
        String tag = api.getClass().getSimpleName();
        // Anything thrown while building or queuing the request, for example from
        // createRequestURL, is reported to the listener with status -2 instead of propagating.
        try {
            if (api != null) {
                // createRequestURL runs twice, once here for the log and once for the request, so
                // both calls need to return the same URL.
                LogUtil.log(tag, api.createRequestURL());
                LogUtil.log("Params", api.mParams.toString());
                // 网络请求
                executeSignedRequest(api.isJson, api.mContext.get(), api.createRequestURL(),
                        api.mParams, api.mListener, api.mMsg, api.isForceMultiPart);
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            if (api != null && api.mListener != null) {
                api.mListener.onFailure(api.mMsg, errorMsg, BaseApi.REQUEST_EXCEPTION);
            }
            LogUtil.log(api.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * 不带签名的发送
     *
     * @param api 自定义的请求API
     */
    public void send(BaseApi api) {
        // Same flow as sendSigned, but the request is an unsigned GET, and isJson and
        // isForceMultiPart are not used.
        String tag = api.getClass().getSimpleName();
        try {
            if (api != null) {
                LogUtil.log(tag, api.createRequestURL());
                LogUtil.log("Params", api.mParams.toString());
                // 网络请求
                executeRequest(api.mContext.get(), api.createRequestURL(), api.mParams,
                        api.mListener, api.mMsg);
            }
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            if (api != null && api.mListener != null) {
                api.mListener.onFailure(api.mMsg, errorMsg, BaseApi.REQUEST_EXCEPTION);
            }
            LogUtil.log(api.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * 带签名的网络请求发送
     *
     * @param isJson          是否以Json格式请求
     * @param context         上下文对象
     * @param url             网络请求的URL
     * @param paramsMap       请求的参数
     * @param listener        网络请求回调，失败和成功都有处理
     * @param message         用于标识不同的网络请求
     * @param forceMultipart  是否强制使用mutipart/entity-data
     */
    private void executeSignedRequest(boolean isJson,
                                      Context context,
                                      String url,
                                      final RequestParams paramsMap,
                                      final HttpListener listener,
                                      final String message,
                                      boolean forceMultipart) {

        // Taken before queuing, so the logged cost covers the span from here to the response
        // callback.
        final long startTime = System.currentTimeMillis();
        // Set before the body is built so that form posts can be sent as multipart even without
        // files.
        paramsMap.setForceMultipartEntityContentType(forceMultipart);
        // sb collects the text to be signed; urlSB builds the final URL with the sign and the
        // extra params.
        StringBuilder sb = new StringBuilder();
        StringBuilder urlSB = new StringBuilder();
        urlSB.append(url);

        // Only ZJSJRequestParams are signed; any other params leave sb empty and the URL
        // unchanged.
        if (paramsMap instanceof ZJSJRequestParams) {
            ZJSJRequestParams zjsjRequestParams = (ZJSJRequestParams) paramsMap;
            // TreeMap iteration is key-sorted, and pairs are joined with no separator, so {b=2,
            // a=1} yields "a=1b=2". JSON values go through GsonUtil; anything else uses its string
            // form, and a null value appends "null".
            for (Map.Entry<String, Object> entry : zjsjRequestParams.getmParamsMap().entrySet()) {
                sb.append(entry.getKey()).append("=");
                Object value = entry.getValue();
                if (value instanceof JSONArray) {
                    sb.append(GsonUtil.jsonArrayToString((JSONArray) value));
                } else if (value instanceof JSONObject) {
                    sb.append(GsonUtil.jsonObjectToString((JSONObject) value));
                } else {
                    sb.append(value);
                }
            }
            // 签名密钥只参与签名，不写入日志
            String encrypt = EncryptUtil.encrypt(sb.toString() + "YOUR_SIGN_SECRET",
                    "utf-8");
            // Example: with params a=1 and b=2, the URL becomes url?sign= followed by the
            // EncryptUtil result over "a=1b=2" plus the secret.
            urlSB.append(SIGN_PARAM).append(encrypt);
            // Extra params are appended after the sign, raw and without URL encoding, so they are
            // neither signed nor part of the body.
            for (Map.Entry<String, String> entry : zjsjRequestParams.getExtraParamsMap().entrySet()) {
                urlSB.append("&").append(entry.getKey()).append("=")
                        .append(entry.getValue());
            }
        }

        LogUtil.log("\u52a0\u5bc6\u524d\u6392\u5e8f:", sb.toString());
        // The logged URL carries the sign but not the secret.
        LogUtil.log("url:", urlSB.toString());

        // JSON mode posts with content type application/json and no extra headers;
        // ZJSJRequestParams(true) makes paramsMap stream its entries as JSON.
        if (isJson) {
            client.post(context, urlSB.toString(), null, paramsMap, "application/json",
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            // On the error path, processResponse runs through handleResponse with
                            // no headers and its result is ignored, so onFailure always follows,
                            // even after a "004" body.
                            handleResponse(statusCode, responseString, startTime);
                            listener.onFailure(message, responseString, statusCode);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            // The listener gets onSuccess only if processResponse returns true. A
                            // "004" body returns false, so for that response the listener gets
                            // neither callback.
                            if (processResponse(statusCode, responseString,
                                    startTime, headers)) {
                                listener.onSuccess(message, responseString, statusCode);
                            }
                        }
                    });
        } else {
            // Form mode lets the library encode paramsMap itself, as multipart when that was
            // forced.
            client.post(context, urlSB.toString(), paramsMap,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            handleResponse(statusCode, responseString, startTime);
                            listener.onFailure(message, responseString, statusCode);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            if (processResponse(statusCode, responseString, startTime, headers)) {
                                listener.onSuccess(message, responseString, statusCode);
                            }
                        }
                    });
        }
    }

    /**
     * Sends an unsigned GET; the library turns params into the query string.
     */
    private void executeRequest(Context context,
                                String url,
                                final RequestParams params,
                                final HttpListener listener,
                                final String message) {

        final long startTime = System.currentTimeMillis();

        // The context is null when the api was built without one or its weak reference was
        // cleared; the overload used then takes no context.
        if (context != null) {
            client.get(context, url, params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            handleResponse(statusCode, responseString, startTime);
                            listener.onFailure(message, responseString, statusCode);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            // Unlike the signed path, the result is ignored here, so onSuccess
                            // follows even after a "004" body has cancelled all requests.
                            processResponse(statusCode, responseString, startTime, headers);
                            listener.onSuccess(message, responseString, statusCode);
                        }
                    });
        } else {
            client.get(url, params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            handleResponse(statusCode, responseString, startTime);
                            listener.onFailure(message, responseString, statusCode);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            processResponse(statusCode, responseString, startTime, headers);
                            listener.onSuccess(message, responseString, statusCode);
                        }
                    });
        }
    }

    /**
     * <p>
     * 取消该context对应的所有请求
     * </p>
     * <b>参数说明</b><br>
     *
     * @param context 要取消请求的上下文对象
     */
    public void cancelRequests(Context context) {
        // The true argument lets running requests be interrupted as well as queued ones.
        client.cancelRequests(context, true);
    }

    /**
     * 取消所有网络请求
     */
    public void cancelAllRequests() {
        // Also called from processResponse on code "004", which stops every request on the shared
        // client.
        client.cancelAllRequests(true);
    }

    private void handleResponseBody(int statusCode, String responseBody) {
        this.handleResponse(statusCode, responseBody, null);
    }

    /**
     * Error-path wrapper: it passes no headers and discards processResponse's result.
     */
    final void handleResponse(int statusCode, String responseBody, Long startTime) {
        this.processResponse(statusCode, responseBody, startTime, null);
    }

    /**
     * Returns false only for a JSON body whose code is "004". Every other body, whether empty,
     * non-JSON or carrying another code, returns true.
     */
    final boolean processResponse(int statusCode, String responseBody,
                                  Long startTime, Header[] headers) {
        LogUtil.log("statusCode", statusCode + "");
        // A null or empty body skips parsing and goes straight to the timing log.
        if (!TextUtils.isEmpty(responseBody)) {
            // 打印返回结果
            LogUtil.log("result", responseBody);
            // 解析返回码
            try {
                // Only a JSON object parses; an array or a plain-text body throws JSONException.
                JSONObject resultJson = new JSONObject(responseBody);
                // optString gives "" when code is missing, which matches neither branch below.
                String code = resultJson.optString("code");

                // 是否是令牌过期
                if (TextUtils.equals("004", code)) {
                    String errorMessage = resultJson
                            .optString("errorMessage");
                    // Cancels all pending requests on the shared client before the event is
                    // posted; when present, errorMessage travels in the event via setToken.
                    getInstance().cancelAllRequests();
                    InvalidTokenIdEvent event = new InvalidTokenIdEvent();
                    if (!TextUtils.isEmpty(errorMessage)) {
                        event.setToken(errorMessage);
                    }
                    EventBus.getDefault().post(event);
                    // Returning here also skips the timing log.
                    return false;
                }

                // 是否是检验更新
                if (TextUtils.equals("128", code)) {
                    // The event is posted and execution falls through, so the response still
                    // counts as a success.
                    EventBus.getDefault().post(new CheckUpgradeEvent());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A body starting with '<' is treated as markup and broadcast whole in a
                // ServerErrorEvent; any other unparsable body is only printed.
                if (responseBody.startsWith("<")) {
                    EventBus.getDefault().post(new ServerErrorEvent(responseBody));
                }
            }
        }
        // startTime is null only when called through handleResponseBody. For example, a request
        // started at 1000 ms and handled at 1350 ms logs "cost time : 350".
        if (startTime != null) {
            LogUtil.log("\u8bf7\u6c42\u6d88\u8017\u7684\u65f6\u95f4", "cost time : "
                    + (System.currentTimeMillis() - startTime));
        }
        return true;
    }
}
