/*
 * Fetches one page of recommended receivers through a signed request and reports the result to a
 * presenter callback. loadRecommendBuyers stores the callback and sends the request with this
 * object as listener. The HTTP layer then calls onSuccess or onFailure, which act only on the API
 * name getRecommendReceiverListApi and hand either the parsed bean or an error text to the stored
 * callback. The callback is a single field, so each load call replaces it and a reply reaches
 * whichever callback was set most recently.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.getRecommendReceiverListApi;
import com.torridex.ddop_seller.domain.RecommendReceiverListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectRecommendBuyerModel implements HttpListener, ISelectRecommendBuyerModel {
    private DefaultPresenterCallBack<RecommendReceiverListBean> callback;


    @Override
    public void onSuccess(String apiName, String response, int sequence) {
        switch (apiName) {
            case "getRecommendReceiverListApi":
                try {
                    JSONObject object = new JSONObject(response);
                    String statusCode = object.optString("code");
                    String message = object.optString("errorMessage");
                    // Only a "code" of "000" leads to the success path; any other or missing code
                    // forwards the server's errorMessage, which may be empty, to onFailure.
                    if ("000".equals(statusCode)) {
                        // The whole response body, not just a data part, is mapped onto
                        // RecommendReceiverListBean.
                        RecommendReceiverListBean recommendReceiverListBean = GsonUtil.fromJson(response, RecommendReceiverListBean.class);
                        callback.onSuccess(recommendReceiverListBean);


                    } else {
                        callback.onFailure(message);
                    }

                } catch (JSONException e) {
                    // A body that is not JSON is logged and reported as the parse error.
                    e.printStackTrace();
                    callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int sequence) {
        switch (apiName) {
            case "getRecommendReceiverListApi":
                // Transport failures ignore the response text and report only the generic
                // network-error string.
                callback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void loadRecommendBuyers(String blackUserNo, int pageNo, int pageSize, DefaultPresenterCallBack<RecommendReceiverListBean> callback) {
        // Stored first so that the later onSuccess and onFailure replies can reach it.
        this.callback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams bodys = new ZJSJRequestParams();
            bodys.put("tokenId", tokenId);
            bodys.put("pageNo", pageNo);
            bodys.put("pageSize", pageSize);
            // The blackUserNo argument is sent under the "dayNum" key.
            bodys.put("dayNum", blackUserNo);
            getRecommendReceiverListApi api = new getRecommendReceiverListApi(bodys, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            // Without a token no request is sent, and the callback gets the please-login text at
            // once.
            callback.onFailure(ZJSJApplication.getInstance().getResources().getString(R.string.please_login));
        }
    }
}
