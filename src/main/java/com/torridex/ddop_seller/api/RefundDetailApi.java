/*
 * Binds BaseApi to the /api/RefundDetail endpoint. The constructor passes a Context, the
 * parameters, the listener and the tag "RefundDetailApi" up, and createRequestURL appends the path
 * to GetURL.BASE_URL.
 */
package com.torridex.ddop_seller.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class RefundDetailApi extends BaseApi {
    public RefundDetailApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, "RefundDetailApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/RefundDetail";
    }
}
