/*
 * Loads the merchant's paged promotion history and deletes entries, each through a signed request
 * whose reply is judged by its "code" field. Each call stores its callback in a field that the
 * matching onSuccess or onFailure branch uses later, so only the latest caller of each operation
 * is answered. The history request adds the merchant number from the cached user. The delete
 * request sends the ids string as given.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.DeleteRecommendApi;
import com.torridex.ddop_seller.api.RecommendHistoryApi;
import com.torridex.ddop_seller.domain.RecommendHistoryBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取推广列表
 */
public class RecommendHistoryModel implements HttpListener, IRecommendHistoryModel {

    /**
     * Receives only the data part of the history reply, not the whole bean.
     */
    private DefaultPresenterCallBack<RecommendHistoryBean.RecommendData> recommendCallback;
    /**
     * Raw type: on success it receives the code "000".
     */
    private DefaultPresenterCallBack deleteCallback;

    @Override
    public void onSuccess(String apiName, String rs, int loadType) {

        switch (apiName) {
            case "RecommendHistoryApi":
                try {
                    JSONObject result = new JSONObject(rs);
                    String errorCode = result.optString("code", "");
                    String errorMessage = result.optString("errorMessage", "");
                    // {"code":"000","data":{...}} is mapped to RecommendHistoryBean and its data
                    // is passed on. {"code":"302","errorMessage":"x"} reports "x". A missing code
                    // reports the errorMessage, or "" if that is missing too.
                    if ("000".equals(errorCode)) {
                        RecommendHistoryBean recommendHistoryBean = GsonUtil.fromJson(rs,
                                RecommendHistoryBean.class);

                        recommendCallback.onSuccess(recommendHistoryBean.data);
                    } else {
                        recommendCallback.onFailure(errorMessage);

                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON reports the localized parse-error text.
                    e.printStackTrace();
                    recommendCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
            case "DeleteRecommendApi":
                try {
                    JSONObject result = new JSONObject(rs);
                    String errorCode = result.optString("code", "");
                    String errorMessage = result.optString("errorMessage", "");
                    if ("000".equals(errorCode)) {
                        // Nothing beyond the code is parsed; "000" is passed as the success value.
                        deleteCallback.onSuccess(errorCode);
                    } else {
                        deleteCallback.onFailure(errorMessage);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    deleteCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }

                break;
        }
    }

    @Override
    public void onFailure(String apiName, String rs, int loadType) {

        // The failure body is not passed on; each case reports the localized network-error text.
        switch (apiName) {
            case "RecommendHistoryApi":
                recommendCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "DeleteRecommendApi":
                deleteCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void loadRecommendHistory(int pageNo, int pageSize, DefaultPresenterCallBack<RecommendHistoryBean.RecommendData> rbcb) {
        String token = ZJSJApplication.getInstance().getTokenId();
        // The cached user is read before the token check, so this line runs even when the request
        // is then skipped.
        String merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
        this.recommendCallback = rbcb;

        // With no token the please-login text is reported at once and nothing is sent.
        if (!TextUtils.isEmpty(token)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", token);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("merchantNo", merchantNo);
            RecommendHistoryApi api = new RecommendHistoryApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            recommendCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void deleteRecommend(String ids, DefaultPresenterCallBack rcb) {
        this.deleteCallback = rcb;
        String tokenId = ZJSJApplication.getInstance().getTokenId();

        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        // ids is passed as a single string, without splitting or checking.
        params.put("ids", ids);
        DeleteRecommendApi api = new DeleteRecommendApi(params, this);
        HttpManager.getInstance().sendSigned(api);
    }
}
