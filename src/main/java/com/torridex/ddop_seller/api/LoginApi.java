/*
 * Describes the Login call without a Context. The parameters, listener and the class name go to
 * BaseApi, and the URL is BASE_URL plus /api/Login.
 */
package com.torridex.ddop_seller.api;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class LoginApi extends BaseApi {
    public LoginApi(RequestParams params, HttpListener listener) {
        super(params, listener, "LoginApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/Login";
    }
}
