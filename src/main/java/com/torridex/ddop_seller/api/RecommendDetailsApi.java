/*
 * Binds BaseApi to the /api/RecommendDetails endpoint. The constructor passes the parameters, the
 * listener and the tag "RecommendDetailsApi" up, and createRequestURL appends the path to
 * GetURL.BASE_URL.
 */
package com.torridex.ddop_seller.api;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class RecommendDetailsApi extends BaseApi {
    public RecommendDetailsApi(RequestParams params, HttpListener listener) {
        super(params, listener, "RecommendDetailsApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/RecommendDetails";
    }
}
