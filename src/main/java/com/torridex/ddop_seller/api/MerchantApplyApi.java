/*
 * Describes the MerchantApply call without a Context. The parameters, listener and the class name
 * go to BaseApi, and the URL is BASE_URL plus /api/MerchantApply.
 */
package com.torridex.ddop_seller.api;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class MerchantApplyApi extends BaseApi {
    public MerchantApplyApi(RequestParams params, HttpListener listener) {
        super(params, listener, "MerchantApplyApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/MerchantApply";
    }
}
