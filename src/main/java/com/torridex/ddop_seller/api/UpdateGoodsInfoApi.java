/*
 * Binds BaseApi to the /api/UpdateGoodsInfo endpoint. The constructor passes a Context, the
 * parameters, the listener and the tag "UpdateGoodsInfoApi" up, and createRequestURL appends the
 * path to GetURL.BASE_URL.
 */
package com.torridex.ddop_seller.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class UpdateGoodsInfoApi extends BaseApi {
    public UpdateGoodsInfoApi(Context context, RequestParams params, HttpListener listener) {
        super(context, params, listener, "UpdateGoodsInfoApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/UpdateGoodsInfo";
    }
}
