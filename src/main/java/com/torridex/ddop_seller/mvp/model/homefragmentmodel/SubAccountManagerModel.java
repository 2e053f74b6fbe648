/*
 * Requests one page of sub-accounts with a signed call and hands the parsed list bean or an error
 * text to a presenter callback. loadSubAccounts stores the callback, builds the body from the
 * token and paging values and registers this object as listener. onSuccess and onFailure then
 * react only to replies named SubAccountListApi. Because the callback is a single field, a second
 * load call made before the first reply arrives redirects that reply to the newer callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.SubAccountListApi;
import com.torridex.ddop_seller.domain.SubAccountListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SubAccountManagerModel implements HttpListener, ISubAccountManagerModel {
    private DefaultPresenterCallBack<SubAccountListBean> callback;

    @Override
    public void onSuccess(String apiName, String response, int sequence) {
        switch (apiName) {
            case "SubAccountListApi":
                try {
                    JSONObject object = new JSONObject(response);
                    String statusCode = object.optString("code");
                    String message = object.optString("errorMessage");
                    // Success requires the code "000"; the full body is then mapped to
                    // SubAccountListBean, and otherwise errorMessage is forwarded.
                    if ("000".equals(statusCode)) {
                        SubAccountListBean subAccountListBean = GsonUtil.fromJson(response, SubAccountListBean.class);
                        callback.onSuccess(subAccountListBean);
                    } else {
                        callback.onFailure(message);
                    }

                } catch (JSONException e) {
                    // Non-JSON bodies are logged and reported with the parse-error text.
                    e.printStackTrace();
                    callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int sequence) {
        switch (apiName) {
            case "SubAccountListApi":
                // The response text is ignored here; the presenter sees only the generic
                // network-error string.
                callback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void loadSubAccounts(int pageNo, int pageSize, DefaultPresenterCallBack<SubAccountListBean> callback) {
        this.callback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        // An empty or null token stops the request and reports the please-login text synchronously
        // instead.
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams bodys = new ZJSJRequestParams();
            bodys.put("tokenId", tokenId);
            // pageNo and pageSize pass through unchanged, with no range check in this class.
            bodys.put("pageNo", pageNo);
            bodys.put("pageSize", pageSize);
            SubAccountListApi api = new SubAccountListApi(bodys, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            callback.onFailure(ZJSJApplication.getInstance().getResources().getString(R.string.please_login));
        }
    }
}
