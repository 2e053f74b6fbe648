/*
 * Queries the payment status of a trade with a signed request and reports the parsed status
 * through the caller's callback. queryPayStatus stores the callback and sends the request. The
 * HTTP layer then calls onSuccess and onFailure, which route on the PaymentStatusApi tag to that
 * stored callback. Success needs the reply code "000"; in that case the whole reply, not just a
 * data part, is mapped to PayStatusBean.
 */
package com.torridex.ddop_seller.mvp.model.paymodel;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.PaymentStatusApi;
import com.torridex.ddop_seller.domain.PayStatusBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPayTypeModel implements HttpListener, ISelectPyTypeModel {
    private DefaultPresenterCallBack<PayStatusBean> payStatusCallback;
    private DefaultPresenterCallBack<String> stringCallback;

    @Override
    public void onSuccess(String url, String data, int statusCode) {
        switch (url) {
            case "PaymentStatusApi":
                // A null body ends the handling, and no callback is called at all.
                if (data != null) {
                    try {
                        JSONObject json = new JSONObject(data);
                        String code = json.optString("code");
                        String errorMessage = json.optString("errorMessage");
                        if ("000".equals(code)) {
                            PayStatusBean bean = GsonUtil.fromJson(data, PayStatusBean.class);
                            payStatusCallback.onSuccess(bean);
                        } else {
                            // Any code other than "000", including the empty string from a missing
                            // key, passes the server's errorMessage to the caller.
                            payStatusCallback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        payStatusCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, String data, int statusCode) {
        switch (url) {
            case "PaymentStatusApi":
                payStatusCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void queryPayStatus(String tokenId, String tradeNo, String payMethod, DefaultPresenterCallBack<PayStatusBean> callBack) {
        // No token check happens here: the token, even if empty, is sent as it is, and a later
        // call replaces the stored callback.
        this.payStatusCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("tradeNo", tradeNo);
        params.put("payMethod", payMethod);
        HttpManager.getInstance().sendSigned(new PaymentStatusApi(params, this));
    }
}
