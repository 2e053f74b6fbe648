/*
 * Describes the Image7daylimit call without a Context. The parameters, listener and the class name
 * go to BaseApi, and the URL is BASE_URL plus /api/Image7daylimit.
 */
package com.torridex.ddop_seller.api;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class Image7daylimitApi extends BaseApi {
    public Image7daylimitApi(RequestParams params, HttpListener listener) {
        super(params, listener, "Image7daylimitApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/Image7daylimit";
    }
}
