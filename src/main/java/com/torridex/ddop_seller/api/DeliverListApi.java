/*
 * Describes the DeliverList call. The context, parameters, listener and the class name go to
 * BaseApi, and createRequestURL adds /api/DeliverList to GetURL.BASE_URL.
 */
package com.torridex.ddop_seller.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class DeliverListApi extends BaseApi {
    public DeliverListApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, "DeliverListApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/DeliverList";
    }
}
