/*
 * Binds BaseApi to the /api/getNoticeStationList endpoint. The constructor passes the parameters,
 * the listener and the tag "getNoticeStationListApi" up, and createRequestURL appends the path to
 * GetURL.BASE_URL.
 */
package com.torridex.ddop_seller.api;

import com.loopj.android.http.RequestParams;
import com.torridex.ddop_seller.http.BaseApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GetURL;

public class getNoticeStationListApi extends BaseApi {
    public getNoticeStationListApi(RequestParams params, HttpListener listener) {
        super(params, listener, "getNoticeStationListApi");
    }

    @Override
    public String createRequestURL() {
        return GetURL.BASE_URL + "/api/getNoticeStationList";
    }
}
