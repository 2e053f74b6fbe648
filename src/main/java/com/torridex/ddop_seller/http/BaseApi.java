/*
 * Describes one request for HttpManager: a subclass gives the URL, and the constructor stores
 * params, listener, context and tag, then runs the addDefaultParams hook.
 */
package com.torridex.ddop_seller.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;

public abstract class BaseApi {

    /**
     * Status passed to onFailure when sending throws before any HTTP response exists.
     */
    public static final int REQUEST_EXCEPTION = -2;
    public RequestParams mParams;
    public HttpListener mListener;
    public WeakReference<Context> mContext;
    public String mMsg;
    public boolean isForceMultiPart = false;
    protected boolean isJson = true;

    protected BaseApi(Context context, RequestParams params, HttpListener listener, String message) {
        this.mParams = params;
        if (this.mParams == null) {
            this.mParams = new RequestParams();
        }
        this.mListener = listener;
        // Held weakly, so get() is null after collection or when the context-free constructor was
        // used.
        this.mContext = new WeakReference<>(context);
        this.mMsg = message;
        // Runs last, so overrides can add to mParams, which is never null here.
        addDefaultParams();
    }

    protected BaseApi(RequestParams params, HttpListener listener, String message) {
        this(null, params, listener, message);
    }

    protected void addDefaultParams() {
    }

    public abstract String createRequestURL();

    public void setForceMultipart(boolean force) {
        this.isForceMultiPart = force;
    }

    /**
     * 请求是否以json格式发送
     */
    public void setJsonFromat(boolean json) {
        this.isJson = json;
    }

}
