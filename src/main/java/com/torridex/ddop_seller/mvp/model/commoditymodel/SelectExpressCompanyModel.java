/*
 * Implements the express-company model with two signed requests whose answers come back to this
 * object as the HTTP listener. Each load method keeps its callback in a field, sends the request
 * when a token is stored, and otherwise fails at once with the please_login text. onSuccess reads
 * code and errorMessage with org.json first and runs the Gson parse only when the code is 000;
 * onFailure maps network errors to net_error. A repeated call of the same kind before its answer
 * arrives replaces the stored callback, so the earlier caller is never answered.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.ExpressListApi;
import com.torridex.ddop_seller.api.getSystemPropertyApi;
import com.torridex.ddop_seller.domain.ExpressListBean;
import com.torridex.ddop_seller.domain.PropertyData;
import com.torridex.ddop_seller.domain.PropertyListBean;
import com.torridex.ddop_seller.entity.ExpressInfo;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectExpressCompanyModel implements HttpListener, ISelectExpressCompanyModel {
    private DefaultPresenterCallBack<PropertyData> mPropertyCallback;
    private DefaultPresenterCallBack<List<ExpressInfo>> mExpressCallback;

    @Override
    public void onSuccess(String apiName, String response, int requestId) {
        switch (apiName) {
            case "getSystemPropertyApi":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when a key is absent, so a response with no
                    // code is treated as an error carrying whatever message is present.
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        PropertyListBean propertyListBean =
                                GsonUtil.fromJson(response, PropertyListBean.class);
                        // Only the first property entry is delivered; an empty list fails with an
                        // empty message.
                        if (propertyListBean.data.size() > 0) {
                            mPropertyCallback.onSuccess(propertyListBean.data.get(0));
                        } else {
                            mPropertyCallback.onFailure("");
                        }
                    } else {
                        mPropertyCallback.onFailure(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPropertyCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
            case "ExpressListApi":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        ExpressListBean expressListBean =
                                GsonUtil.fromJson(response, ExpressListBean.class);
                        // The whole data list is passed on as parsed, with no emptiness check,
                        // unlike the property branch.
                        mExpressCallback.onSuccess(expressListBean.data);
                    } else {
                        mExpressCallback.onFailure(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mExpressCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int requestId) {
        // API names not listed here are ignored, so no callback fires for them.
        switch (apiName) {
            case "getSystemPropertyApi":
                mPropertyCallback.onFailure(ZJSJApplication.getInstance()
                                                    .getString(R.string.net_error));
                break;
            case "ExpressListApi":
                mExpressCallback.onFailure(ZJSJApplication.getInstance()
                                                   .getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void loadLogisticsVersion(DefaultPresenterCallBack<PropertyData> defaultPresenterCallBack) {
        mPropertyCallback = defaultPresenterCallBack;
        String tokenId = ZJSJApplication.getInstance()
                .getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            // Asks for the single property named logistics.data.version; only the first entry of
            // the answer reaches the callback.
            params.put("propName", "logistics.data.version");
            params.put("tokenId", tokenId);
            getSystemPropertyApi getPropertyApi = new getSystemPropertyApi(params, this);
            HttpManager.getInstance()
                    .sendSigned(getPropertyApi);
        } else {
            // Fails synchronously, before any request is built, when no token is stored; no
            // InvalidTokenIdEvent is posted here.
            mPropertyCallback.onFailure(
                    ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void loadExpressCompanies(DefaultPresenterCallBack<List<ExpressInfo>> defaultPresenterCallBack) {
        mExpressCallback = defaultPresenterCallBack;
        String tokenId = ZJSJApplication.getInstance()
                .getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            // The token is the only parameter sent for the express list.
            params.put("tokenId", tokenId);
            ExpressListApi expressListApi = new ExpressListApi(params, this);
            HttpManager.getInstance()
                    .sendSigned(expressListApi);
        } else {
            mExpressCallback.onFailure(
                    ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
