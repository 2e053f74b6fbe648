/*
 * Fetches one page of notice-station entries with a signed HTTP request and reports the parsed
 * data or an error message to one stored callback. getNoticeList stores the callback first. It
 * then either sends the request or fails at once when the token is empty. HttpManager later calls
 * onSuccess or onFailure with an action name, and both methods route to that same callback field.
 * Responses with any action other than getNoticeStationListApi are ignored.
 */
package com.torridex.ddop_seller.mvp.model.systemnewsmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.getNoticeStationListApi;
import com.torridex.ddop_seller.domain.NoticeStationListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemNewsModel implements HttpListener, ISystemNewsModel {
    /**
     * Holds the callback from the most recent getNoticeList call. A second call made before the
     * first response arrives sends that response to the newer callback.
     */
    private DefaultPresenterCallBack<NoticeStationListBean.NoticeListDatas> callback;
    @Override
    public void onSuccess(String action, String result, int errorCode) {
        switch (action) {
            case "getNoticeStationListApi":
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    String errorMessage = object.optString("errorMessage");
                    // Code "000" marks success, and the whole body is then mapped to
                    // NoticeStationListBean with only its data part passed on. Any other code
                    // forwards the server's errorMessage text.
                    if ("000".equals(code)) {
                        NoticeStationListBean bean = GsonUtil.fromJson(result, NoticeStationListBean.class);

                        callback.onSuccess(bean.data);

                    }else {

                        callback.onFailure(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }



    @Override
    public void onFailure(String action, String result, int errorCode) {
        switch (action) {
            case "getNoticeStationListApi":
                callback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void getNoticeList(String tokenId,int pageNo,int pageSize,DefaultPresenterCallBack<NoticeStationListBean.NoticeListDatas> callBack) {
        this.callback=callBack;
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams paramsT = new ZJSJRequestParams();
            paramsT.put("tokenId", tokenId);
            paramsT.put("pageNo", pageNo);
            paramsT.put("pageSize", pageSize);
            getNoticeStationListApi noticeStationListApi = new getNoticeStationListApi(paramsT, this);
            HttpManager.getInstance().sendSigned(noticeStationListApi);
        }else {
            // No request is sent without a token. The callback fails synchronously, before
            // getNoticeList returns, with the please-login string.
            callback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
