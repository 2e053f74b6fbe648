/*
 * Fetches a merchant's points list and per-month points through signed HTTP requests and turns
 * each reply into a success or a failure on a presenter callback. Each load method stores its
 * callback in a field, checks the token and sends the request with this object as the listener.
 * HttpManager later calls onSuccess or onFailure with the API name, and that name picks the stored
 * callback. Only the latest callback of each kind is kept, so a second load of the same kind
 * before the first reply sends both replies to the newer callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.getIntegralByMonthApi;
import com.torridex.ddop_seller.api.getIntegralListApi;
import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.domain.getIntegralListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralHistoryModel implements HttpListener, IIntegralHistoryModel {

    /**
     * Holds the callback of the most recent loadIntegralList call; every reply or network failure
     * for the list request is reported to it.
     */
    private DefaultPresenterCallBack<getIntegralListBean> integralListCallback;
    private DefaultPresenterCallBack<getIntegralByMonthBean> integralByMonthCallback;

    @Override
    public void onSuccess(String apiName, String rs, int loadType) {

        // A reply whose apiName matches neither case is ignored and no callback is called.
        switch (apiName) {
            case "getIntegralListApi":
                try {
                    JSONObject result = new JSONObject(rs);
                    String code = result.optString("code", "");
                    String errorMessage = result.optString("errorMessage", "");
                    // A body such as {"code":"000",...} is mapped whole to the bean by Gson.
                    // {"code":"201","errorMessage":"x"} gives onFailure("x"). A body with neither
                    // key gives onFailure(""), because optString falls back to the empty string.
                    if ("000".equals(code)) {
                        getIntegralListBean integralListBean = GsonUtil.fromJson(rs, getIntegralListBean.class);
                        integralListCallback.onSuccess(integralListBean);
                    } else {
                        integralListCallback.onFailure(errorMessage);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON ends up here, and the caller gets the
                    // localized parse-error text instead of the server message.
                    integralListCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
            // Uses the same code check as the list reply, but the whole body is mapped to the
            // month bean.
            case "getIntegralByMonthApi":
                try {
                    JSONObject result = new JSONObject(rs);
                    String code = result.optString("code", "");
                    String errorMessage = result.optString("errorMessage", "");
                    if ("000".equals(code)) {
                        getIntegralByMonthBean integralByMonthBean = GsonUtil.fromJson(rs, getIntegralByMonthBean.class);
                        integralByMonthCallback.onSuccess(integralByMonthBean);
                    } else {
                        integralByMonthCallback.onFailure(errorMessage);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    integralByMonthCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }

                break;
        }
    }

    @Override
    public void onFailure(String apiName, String rs, int loadType) {

        // Transport failures ignore rs and report only the localized network-error text.
        switch (apiName) {
            case "getIntegralListApi":
                integralListCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "getIntegralByMonthApi":
                integralByMonthCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void loadIntegralList(String tokenId, DefaultPresenterCallBack<getIntegralListBean> rbcb) {

        this.integralListCallback = rbcb;
        // TextUtils.isEmpty treats null and "" alike. With no token nothing is sent, and the
        // caller gets the please-login text at once, before this method returns.
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            getIntegralListApi api = new getIntegralListApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            integralListCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void loadIntegralByMonth(String tokenId, String time, DefaultPresenterCallBack<getIntegralByMonthBean> tuiguangCb) {
        this.integralByMonthCallback = tuiguangCb;
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            // time is passed on unchanged; its format is not checked here.
            params.put("time", time);
            getIntegralByMonthApi api = new getIntegralByMonthApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            integralByMonthCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
