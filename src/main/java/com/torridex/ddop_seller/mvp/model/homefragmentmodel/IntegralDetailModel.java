/*
 * Fetches one page of integral records for a given time value and hands the parsed result to a
 * presenter callback. loadIntegralDetail stores the callback and sends a signed request with this
 * object as listener. onSuccess parses the "getIntegralByMonthApi" reply, and onFailure maps any
 * transport error to the generic network-error text.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.getIntegralByMonthApi;
import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailModel implements HttpListener,
        IIntegralDetailModel {

    /**
     * One slot reused by every call, so a later load redirects the replies of earlier ones to its
     * callback.
     */
    private DefaultPresenterCallBack<getIntegralByMonthBean> integralDetailCallBack;


    @Override
    public void onSuccess(String tag, String data, int statusCode) {
        JSONObject object;
        switch (tag) {
            case "getIntegralByMonthApi":
                try {
                    object = new JSONObject(data);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    // Code "000" means success. Any other code, including a missing one, sends
                    // errorMessage, which may be empty.
                    if ("000".equals(code)) {
                        getIntegralByMonthBean bean = GsonUtil.fromJson(data,
                                getIntegralByMonthBean.class);
                        // The whole bean is delivered, not an inner data field.
                        integralDetailCallBack.onSuccess(bean);
                    } else {
                        integralDetailCallBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is printed and reported as a parse error.
                    e.printStackTrace();
                    integralDetailCallBack.onFailure(ZJSJApplication.getInstance().getString(
                            R.string.parse_error));
                }
                break;

        }
    }

    @Override
    public void onFailure(String tag, String error, int statusCode) {
        switch (tag) {
            case "getIntegralByMonthApi":
                // The error text and status code from HttpManager are not passed on.
                integralDetailCallBack.onFailure(ZJSJApplication.getInstance().getString(
                        R.string.net_error));
                break;

        }
    }

    @Override
    public void loadIntegralDetail(String tokenId, String time, int pageNo, int pageSize, DefaultPresenterCallBack<getIntegralByMonthBean> callBack) {
        this.integralDetailCallBack = callBack;
        // A null or empty token fails immediately with the please-login text, and no request goes
        // out.
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            // time is sent as given, without format or empty checks, alongside the paging values.
            params.put("time", time);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            getIntegralByMonthApi api = new getIntegralByMonthApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            integralDetailCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
