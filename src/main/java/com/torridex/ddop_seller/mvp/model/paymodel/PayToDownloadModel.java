/*
 * Sends signed requests for pay-to-download data and for creating virtual orders, then turns the
 * server replies into callback results. Each request method stores its callback in a field, checks
 * the token, and passes a request object to HttpManager with this model as listener. The HTTP
 * layer later calls onSuccess or onFailure with a url tag, and that tag selects which stored
 * callback gets the outcome. A reply counts as success only when its code field is "000", and only
 * then is the full body mapped to a bean with Gson.
 */
package com.torridex.ddop_seller.mvp.model.paymodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.AddVirtualOrderApi;
import com.torridex.ddop_seller.api.PayDownloadApi;
import com.torridex.ddop_seller.domain.AddVirtualOrderBean;
import com.torridex.ddop_seller.domain.PayDownloadBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求付费下载信息及创建虚拟订单
 */
public class PayToDownloadModel implements HttpListener, IPayToDownloadModel {
    /**
     * Holds the callback of the latest requestDownload call; if a second call comes before the
     * first reply arrives, it replaces this one, and both replies reach the newer caller.
     */
    private DefaultPresenterCallBack<PayDownloadBean.DownloadData> callback;
    /**
     * Follows the same single-slot rule as callback, for requestVirtualOrder.
     */
    private DefaultPresenterCallBack<AddVirtualOrderBean.VirtualOrderData> virtualOrderCallback;

    @Override
    public void onSuccess(String url, String data, int statusCode) {
        switch (url) {
            case "PayDownloadApi":
                try {
                    // The body is read twice: first as a JSONObject only to check code and
                    // errorMessage, then by Gson into the bean. optString gives an empty string
                    // for a missing key, so a body without a code goes to onFailure, possibly with
                    // an empty message.
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String errorMessage = json.optString("errorMessage");
                    if ("000".equals(code)) {
                        PayDownloadBean bean = GsonUtil.fromJson(data, PayDownloadBean.class);
                        callback.onSuccess(bean.data);
                    } else {
                        callback.onFailure(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON reports the localized parse error instead of a server
                    // message.
                    callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
            case "AddVirtualOrderApi":
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString("code");
                    String errorMessage = json.optString("errorMessage");
                    if ("000".equals(code)) {
                        AddVirtualOrderBean bean = GsonUtil.fromJson(data, AddVirtualOrderBean.class);
                        virtualOrderCallback.onSuccess(bean.data);
                    } else {
                        virtualOrderCallback.onFailure(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    virtualOrderCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, String data, int statusCode) {
        switch (url) {
            case "PayDownloadApi":
                // Transport failures ignore data and statusCode and report a generic network
                // error.
                callback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "AddVirtualOrderApi":
                virtualOrderCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void requestDownload(Context context, String tokenId, String merchantNo, DefaultPresenterCallBack<PayDownloadBean.DownloadData> callBack) {
        this.callback = callBack;
        // The callback is stored before this check, but with an empty or null token the failure
        // goes straight to the caller and no request is sent.
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("merchantNo", merchantNo);
            HttpManager.getInstance().sendSigned(new PayDownloadApi(context, params, this));
        } else {
            callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void requestVirtualOrder(Context context, String tokenId, int piece, String goodsNo, String skuNo,
                                    int serviceType, DefaultPresenterCallBack<AddVirtualOrderBean.VirtualOrderData> callBack) {
        this.virtualOrderCallback = callBack;
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("piece", piece);
            params.put("goodsNo", goodsNo);
            params.put("skuNo", skuNo);
            params.put("serviceType", serviceType);
            HttpManager.getInstance().sendSigned(new AddVirtualOrderApi(context, params, this));
        } else {
            callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
