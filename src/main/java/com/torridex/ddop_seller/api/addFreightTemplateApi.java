/*
 * Binds BaseApi to the /api/addFreightTemplate endpoint. The constructor passes the parameters,
 * the listener and the tag "addFreightTemplateApi" up, and createRequestURL appends the path to
 * GetURL.BASE_URL.
 */
package com.torridex.ddop_seller.api;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class addFreightTemplateApi extends BaseApi {
    public addFreightTemplateApi(RequestParams params, HttpListener listener) {
        super(params, listener, "addFreightTemplateApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/addFreightTemplate";
    }
}
