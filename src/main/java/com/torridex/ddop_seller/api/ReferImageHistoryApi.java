/*
 * Binds BaseApi to the /api/ReferImageHistory endpoint. The constructor passes the parameters, the
 * listener and the tag "ReferImageHistoryApi" up, and createRequestURL appends the path to
 * GetURL.BASE_URL.
 */
package com.torridex.ddop_seller.api;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class ReferImageHistoryApi extends BaseApi {
    public ReferImageHistoryApi(RequestParams params, HttpListener listener) {
        super(params, listener, "ReferImageHistoryApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/ReferImageHistory";
    }
}
