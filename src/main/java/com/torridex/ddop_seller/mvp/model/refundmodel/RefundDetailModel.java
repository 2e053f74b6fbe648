/*
 * Loads refund details, submits delivery data for orders and processes refunds through signed
 * requests, reporting each outcome to the caller's callback. Each public method keeps its callback
 * in its own field and sends a request with this model as listener. The HTTP layer then calls
 * onSuccess or onFailure with a url tag, which picks the matching handler and stored callback.
 * Detail replies are parsed into RefundDetailApiBean here, while deliver and deal replies go to
 * ParseUtils together with the callback.
 */
package com.torridex.ddop_seller.mvp.model.refundmodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.DeliverApi;
import com.torridex.ddop_seller.api.RefundDealApi;
import com.torridex.ddop_seller.api.RefundDetailApi;
import com.torridex.ddop_seller.domain.RefundDetailBean;
import com.torridex.ddop_seller.domain.api_bean.RefundDetailApiBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.ParseUtils;

/**
 * 服务单Model
 */

public class RefundDetailModel implements HttpListener, IRefundDetailModel {
    /**
     * Each field holds only the callback of the most recent call of its kind, so a reply still
     * pending from an earlier call goes to the newer callback.
     */
    private DefaultPresenterCallBack<RefundDetailBean> detailCallback;
    private DefaultPresenterCallBack deliverCallback;
    private DefaultPresenterCallBack dealCallback;

    @Override
    public void onSuccess(String url, String data, int statusCode) {
        switch (url) {
            case "RefundDetailApi":
                handleDetailResponse(data);
                break;
            case "DeliverApi":
                handleDeliverResponse(data);
                break;
            case "RefundDealApi":
                // Deal and deliver results are both handed whole to ParseUtils.parse.
                ParseUtils.parse(data, dealCallback);
                break;
        }
    }

    @Override
    public void onFailure(String url, String data, int statusCode) {
        switch (url) {
            case "RefundDetailApi":
                // On transport failure the body and status code are ignored, and only a generic
                // network error is passed on.
                detailCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "DeliverApi":
                deliverCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "RefundDealApi":
                dealCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void fetchDetail(Context context, String orderNo, DefaultPresenterCallBack<RefundDetailBean> callBack) {
        // The token comes from the application, not from a parameter. The callback is stored only
        // when a token exists; otherwise the caller gets the login prompt and no request is sent.
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            this.detailCallback = callBack;
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("orderCode", orderNo);
            RefundDetailApi cancelableHttp = null;
            if (cancelableHttp == null) {
                cancelableHttp = new RefundDetailApi(context, params, this);
            }
            HttpManager.getInstance().sendSigned(cancelableHttp);
        } else {
            callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    private void handleDeliverResponse(String data) {
        ParseUtils.parse(data, deliverCallback);
    }

    @Override
    public void dealRefund(Context context, String refundNo, DefaultPresenterCallBack callBack) {
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            this.dealCallback = callBack;
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("refundNo", refundNo);
            // dealBy is the phone number kept by the application, and dealReamark is always the
            // fixed string "3".
            params.put("dealBy", ZJSJApplication.getInstance().getPhone());
            params.put("dealReamark", "3");
            RefundDealApi cancelableHttp = null;
            if (cancelableHttp == null) {
                cancelableHttp = new RefundDealApi(context, params, this);
            }
            HttpManager.getInstance().sendSigned(cancelableHttp);
        } else {
            callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    private void handleDetailResponse(String data) {
        RefundDetailApiBean bean = ParseUtils.parse(data, RefundDetailApiBean.class);
        // There are three outcomes: a non-null bean with isSuccess passes its data on; a non-null
        // bean without it reports the refund-status-changed message and drops any server text; a
        // null result is reported as a parse error.
        if (bean != null && bean.isSuccess) {
            detailCallback.onSuccess(bean.data);
        } else {
            if (null != bean) {
                String description = ZJSJApplication.getInstance().getString(R.string.refund_status_has_bean_changed);
                detailCallback.onFailure(description);
            } else {
                detailCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }
        }
    }

    @Override
    public void deliver(Context context, String tokenId, String orderNos, int type, String freightImg,
                        String logisticsNbr, String logisticsCode, String logisticsName,
                        DefaultPresenterCallBack<String> callBack) {
        // Unlike fetchDetail and dealRefund, the token is a parameter and is never checked, so
        // this request is always sent.
        this.deliverCallback = callBack;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        // orderNos is sent unchanged as a single string under orderCodes.
        params.put("orderCodes", orderNos);
        params.put("type", type);
        // Each optional logistics field is added only when non-empty. TextUtils.isEmpty treats
        // null as empty, so both null and "" are left out of the request rather than sent as blank
        // keys.
        if (!TextUtils.isEmpty(freightImg)) {
            params.put("picUrl", freightImg);
        }
        if (!TextUtils.isEmpty(logisticsNbr)) {
            params.put("logisticTrackNo", logisticsNbr);
        }
        if (!TextUtils.isEmpty(logisticsCode)) {
            params.put("logisticCode", logisticsCode);
        }
        if (!TextUtils.isEmpty(logisticsName)) {
            params.put("logisticName", logisticsName);
        }
        HttpManager.getInstance().sendSigned(new DeliverApi(context, params, this));
    }


}
