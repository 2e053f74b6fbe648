/*
 * Sends the order-detail, cancel, price-change and delivery requests and converts each reply into
 * a callback result. Each method fills a parameter map, wraps the caller's callback in its own
 * anonymous HttpListener, and passes the API object to the signed sender. Unlike the login model,
 * no state is kept in fields, so overlapping calls each keep their own callback. Every listener
 * treats code "000" as success, sends a local failure text when the body cannot be read, and
 * passes transport error messages through unchanged.
 */
package com.torridex.ddop_seller.mvp.model.orderdetailmodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.CancelOrderApi;
import com.torridex.ddop_seller.api.DeliverApi;
import com.torridex.ddop_seller.api.ModifyOrderAmountApi;
import com.torridex.ddop_seller.api.OrderDetailApi;
import com.torridex.ddop_seller.domain.OrderDetailBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONObject;

/**
 * 订单详情相关请求
 */

public class OrderDetailModel implements IOrderDetailModel {

    /**
     * 获取订单
     */
    @Override
    public void getOrderDetail(final Context context, String tokenId, String orderCode, final DefaultPresenterCallBack<OrderDetailBean> callback) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        // A null token or order code is left out of the request rather than sent as an empty
        // value.
        if (tokenId != null) {

            params.put("tokenId", tokenId);
        }
        if (orderCode != null) {
            params.put("orderCode", orderCode);
        }
        OrderDetailApi api = new OrderDetailApi(context, params, new HttpListener() {
            @Override
            public void onSuccess(String apiName, String responseStr, int respCode) {
                // A null body ends the call without either onSuccess or onFailure reaching the
                // callback.
                if (responseStr != null) {
                    try {
                        // Unlike the other methods, the body is mapped straight into the bean and
                        // the status code is read from it, so any exception while mapping lands in
                        // the catch below.
                        OrderDetailBean orderDetailBean = GsonUtil.fromJson(responseStr, OrderDetailBean.class);
                        if ("000".equals(orderDetailBean.getCode())) {
                            callback.onSuccess(orderDetailBean);
                        } else {
                            callback.onFailure(orderDetailBean.getErrorMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This reports the order-detail failure text rather than the general parse
                        // error used by the other methods.
                        callback.onFailure(ZJSJApplication.getInstance().getString(R.string.get_order_detail_failed));
                    }
                }
            }

            @Override
            public void onFailure(String apiName, String errorMsg, int errorCode) {
                // The HTTP layer's own message is handed on as is, with no local network-error
                // text.
                callback.onFailure(errorMsg);
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(Context context, String tokenId, String orderCode, final DefaultPresenterCallBack<String> callback) {
        // Both values are put even when null, unlike getOrderDetail, which skips null ones.
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("orderCode", orderCode);
        // Each call builds a fresh listener bound to its own callback, so concurrent cancels do
        // not overwrite each other.
        CancelOrderApi api = new CancelOrderApi(context, params, new HttpListener() {
            @Override
            public void onSuccess(String apiName, String responseStr, int respCode) {
                if (responseStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if ("000".equals(jsonObject.optString("code"))) {
                            String errorMessage = jsonObject.optString("errorMessage");
                            // On success the server's errorMessage field is passed as the result
                            // text; it is an empty string when the field is absent.
                            callback.onSuccess(errorMessage);
                        } else {
                            callback.onFailure(jsonObject.optString("errorMessage"));
                        }
                    } catch (Exception e) {
                        // A malformed body is logged and reported to the caller as a failure.
                        e.printStackTrace();
                        callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onFailure(String apiName, String errorMsg, int errorCode) {
                callback.onFailure(errorMsg);
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * 修改订单金额
     */
    @Override
    public void modifyOrderAmount(Context context, String tokenId, String merchantNo, String orderCode, double newAmount, final DefaultPresenterCallBack<String> callback) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("merchantNo", merchantNo);
        params.put("orderCode", orderCode);
        // The amount is passed as a double with no rounding or range check here, so 0 or a
        // negative value is sent as given.
        params.put("newAmount", newAmount);
        ModifyOrderAmountApi api = new ModifyOrderAmountApi(context, params, new HttpListener() {
            @Override
            public void onSuccess(String apiName, String responseStr, int respCode) {
                if (responseStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if ("000".equals(jsonObject.optString("code"))) {
                            // Success reports a fixed local message, not anything from the reply.
                            String errorMessage = ZJSJApplication.getInstance().getString(R.string.modify_order_success);
                            callback.onSuccess(errorMessage);
                        } else {
                            callback.onFailure(jsonObject.optString("errorMessage"));
                        }
                    } catch (Exception e) {
                        // A malformed body is logged and reported to the caller as a failure.
                        e.printStackTrace();
                        callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onFailure(String apiName, String errorMsg, int errorCode) {
                callback.onFailure(errorMsg);
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * 订单发货
     */
    @Override
    public void deliver(final Context context, String tokenId, String orderCodes, int type, String pickCode, String logisticTrackNo,String logisticCode,String logisticName, final DefaultPresenterCallBack<String> callback) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("orderCodes", orderCodes);
        // type is always sent; the four fields below are added only when non-empty, since
        // TextUtils.isEmpty is true for both null and "".
        params.put("type", type);
        if (!TextUtils.isEmpty(pickCode)){
            // pickCode goes out under the key picUrl.
            params.put("picUrl", pickCode);
        }
        if (!TextUtils.isEmpty(logisticTrackNo)){
            params.put("logisticTrackNo", logisticTrackNo);
        }
        if (!TextUtils.isEmpty(logisticCode)){
            params.put("logisticCode", logisticCode);
        }
        if (!TextUtils.isEmpty(logisticName)){
            params.put("logisticName", logisticName);
        }
        // Unlike the other methods, the success text comes from the passed context rather than the
        // application instance.
        DeliverApi api = new DeliverApi(context, params, new HttpListener() {
            @Override
            public void onSuccess(String apiName, String responseStr, int respCode) {
                if (responseStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // Example: {"code":"000"} yields the delivery-completed text, while
                        // {"code":"E1","errorMessage":"bad"} yields onFailure("bad").
                        if ("000".equals(jsonObject.optString("code"))) {
                            String errorMessage = context.getString(R.string.the_delivery_completed);
                            callback.onSuccess(errorMessage);
                        } else {
                            callback.onFailure(jsonObject.optString("errorMessage"));
                        }
                    } catch (Exception e) {
                        // A malformed body is logged and reported to the caller as a failure.
                        e.printStackTrace();
                        callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onFailure(String apiName, String errorMsg, int errorCode) {
                callback.onFailure(errorMsg);
            }
        });
        // Nothing is returned; the outcome reaches the caller only through callback, and only when
        // the HTTP layer calls this listener.
        HttpManager.getInstance().sendSigned(api);
    }
}
