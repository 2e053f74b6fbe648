/*
 * Binds BaseApi to the /api/UpdateMerchantInfo endpoint. The constructor passes the parameters,
 * the listener and the tag "UpdateMerchantInfoApi" up, and createRequestURL appends the path to
 * GetURL.BASE_URL.
 */
package com.torridex.ddop_seller.api;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class UpdateMerchantInfoApi extends BaseApi {
    public UpdateMerchantInfoApi(RequestParams params, HttpListener listener) {
        super(params, listener, "UpdateMerchantInfoApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/UpdateMerchantInfo";
    }
}
