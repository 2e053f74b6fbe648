/*
 * Fetches one page of picture download history for a token and hands the result to a presenter
 * callback. loadDownloadHistory stores the callback, builds the tokenId, pageNo and pageSize
 * parameters, and sends a signed request with this object as listener. HttpManager later calls
 * onSuccess or onFailure, which check the tag and deliver either the parsed data or a message
 * string to the stored callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.PicDownloadHistoryApi;
import com.torridex.ddop_seller.domain.PicDownloadsHistoryBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：DownLoadHistoryModel
 */
public class DownLoadHistoryModel implements HttpListener, IDownLoadHistoryModel {

    /**
     * One slot shared by every request. Each loadDownloadHistory call replaces it, so a reply that
     * arrives after a newer call goes to the newer callback.
     */
    private DefaultPresenterCallBack<PicDownloadsHistoryBean.DownLoadData> callBack;

    @Override
    public void onSuccess(String tag, String data, int statusCode) {
        // Only the "PicDownloadHistoryApi" tag is handled; any other tag is silently ignored.
        switch (tag) {
            case "PicDownloadHistoryApi":
                JSONObject object;
                try {
                    object = new JSONObject(data);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    // optString yields an empty string for a missing key, so a body without "code"
                    // counts as an error and passes the errorMessage text, possibly empty, to
                    // onFailure.
                    if ("000".equals(code)) {
                        PicDownloadsHistoryBean bean = GsonUtil.fromJson(data,
                                PicDownloadsHistoryBean.class);
                        // Only the inner data of the parsed bean reaches the presenter.
                        callBack.onSuccess(bean.data);
                    } else {
                        callBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is printed and reported as a parse error.
                    e.printStackTrace();
                    callBack.onFailure(ZJSJApplication.getInstance().getString(
                            R.string.parse_error));
                }
                break;
        }

    }

    @Override
    public void onFailure(String tag, String error, int statusCode) {
        switch (tag) {
            case "PicDownloadHistoryApi":
                // The error text and status code are dropped, so the presenter sees just the
                // generic network-error string.
                callBack.onFailure(ZJSJApplication.getInstance().getString(
                        R.string.net_error));
                break;
        }
    }

    @Override
    public void loadDownloadHistory(String tokenId, int pageNo, int pageSize,
                                    DefaultPresenterCallBack<PicDownloadsHistoryBean.DownLoadData> callBack) {
        this.callBack = callBack;
        // TextUtils.isEmpty treats null and "" alike. Either one fails at once with the
        // please-login text, and no request is sent.
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            PicDownloadHistoryApi api = new PicDownloadHistoryApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            this.callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
