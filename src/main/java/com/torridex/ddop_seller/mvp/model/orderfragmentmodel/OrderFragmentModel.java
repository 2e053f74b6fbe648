/*
 * Sends four signed HTTP requests for the order tab: the paged list, order counts, an amount
 * change and a delivery submit. Each response goes through its own nested listener to the
 * presenter's callback. The list, amount and delivery listeners parse the body as JSON and treat
 * code "000" as success. On any other code they pass on errorMessage, and they report a
 * parse-error string when the body cannot be parsed. The count listener deserializes the body
 * directly without checking any code, and HTTP-layer failures reach the presenter with their
 * message unchanged.
 */
package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.api.DeliverApi;
import com.torridex.ddop_seller.api.ModifyOrderAmountApi;
import com.torridex.ddop_seller.api.OrderListApi;
import com.torridex.ddop_seller.api.OrderStatisticsApi;
import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GsonUtil;
import org.json.JSONObject;

/**
 * <dd>Description: 订单列表Model</dd>
 */

public class OrderFragmentModel implements IOrderFragmentModel {

    @Override
    public void loadOrderList(Context context, final String tokenId, String orderStatus, int startPageIndex, int pageSize,
                              final DefaultPresenterCallBack<OrderListBean> presenterCallBack) {

        ZJSJRequestParams params = new ZJSJRequestParams();
        // tokenId is left out only when null, and orderStatus when null or empty, so an empty
        // status sends no orderStatus key at all.
        if (tokenId != null)
            params.put("tokenId", tokenId);
        if (!TextUtils.isEmpty(orderStatus))
            params.put("orderStatus", orderStatus);
        // startPageIndex is sent under the key pageNo.
        params.put("pageNo", startPageIndex);
        params.put("pageSize", pageSize);

        OrderListApi api = new OrderListApi(context, params, new OrderListListener(this, presenterCallBack));
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void loadOrderCount(Context context, String tokenId, final DefaultPresenterCallBack<CountOrderBean> presenterCallBack) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        // Only tokenId is sent; the response goes to OrderStatisticsListener, which checks no
        // code.
        params.put("tokenId", tokenId);
        OrderStatisticsApi api = new OrderStatisticsApi(context, params, new OrderStatisticsListener(this, presenterCallBack));
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void modifyOrderAmount(Context context, String tokenId, String merchantNo, String orderCode, double newAmount, final DefaultPresenterCallBack<String> callBack) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("merchantNo", merchantNo);
        params.put("orderCode", orderCode);
        // The amount goes out under newAmount, whatever the interface names the parameter.
        params.put("newAmount", newAmount);
        ModifyOrderAmountApi api = new ModifyOrderAmountApi(context, params, new ModifyAmountListener(this, callBack));
        HttpManager.getInstance().sendSigned(api);
    }

    /*订单发货*/
    @Override
    public void submitDeliver(Context context, String tokenId, String orderCodes, int type, String picUrl, String logisticTrackNo, String logisticCode, String logisticName, final DefaultPresenterCallBack<String> callBack) {
        // Builds the same parameters as DeliverModel.submitDeliver. tokenId, orderCodes and type
        // are always sent, and the four logistics fields only when non-empty.
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("orderCodes", orderCodes);
        params.put("type", type);
        if (!TextUtils.isEmpty(picUrl)) {
            params.put("picUrl", picUrl);
        }
        if (!TextUtils.isEmpty(logisticTrackNo)) {
            params.put("logisticTrackNo", logisticTrackNo);
        }
        if (!TextUtils.isEmpty(logisticCode)) {
            params.put("logisticCode", logisticCode);
        }
        if (!TextUtils.isEmpty(logisticName)) {
            params.put("logisticName", logisticName);
        }
        DeliverApi api = new DeliverApi(context, params, new DeliverListener(this, callBack, context));
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Turns the order-list body into an OrderListBean for the presenter, or into an error message.
     */
    static class OrderListListener implements HttpListener
    {

        final OrderFragmentModel model;
        final  DefaultPresenterCallBack presenterCallBack;

        OrderListListener( OrderFragmentModel model,  DefaultPresenterCallBack defaultPresenterCallBack)
        {
            this.model=model;
            presenterCallBack = defaultPresenterCallBack;
        }

        @Override
        public void onSuccess(String url, String data, int responseCode) {
            // A null body calls neither callback.
            if (data != null) {
                try {
                    JSONObject object = new JSONObject(data);
                    // optString yields an empty string when code is missing, so that case takes
                    // the errorMessage branch.
                    String code = object.optString("code");
                    if ("000".equals(code)) {
                        // The whole body is deserialized again by GsonUtil; the JSONObject above
                        // is used only to read the code and error text.
                        OrderListBean orderListBean = GsonUtil.fromJson(data, OrderListBean.class);
                        presenterCallBack.onSuccess(orderListBean);
                    } else {
                        String errorMessage = object.optString("errorMessage");
                        presenterCallBack.onFailure(errorMessage);
                    }
                } catch (Exception e) {
                    // A body that is not JSON or fails to parse ends here and is reported as a failure.
                    e.printStackTrace();
                    presenterCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
            }
        }

        @Override
        public void onFailure(String url, String message, int responseCode) {
            presenterCallBack.onFailure(message);
        }
    }

    /**
     * Passes the count response to the presenter without any code check.
     */
    static class OrderStatisticsListener implements HttpListener
    {

        final OrderFragmentModel model;
        final  DefaultPresenterCallBack presenterCallBack;

        OrderStatisticsListener(OrderFragmentModel model,  DefaultPresenterCallBack defaultPresenterCallBack)
        {
            this.model=model;
            presenterCallBack = defaultPresenterCallBack;

        }

        @Override
        public void onSuccess(String url, String data, int responseCode) {
            if (data != null) {
                try {
                    // No code is checked, so any body that deserializes to a non-null
                    // CountOrderBean goes to onSuccess.
                    CountOrderBean countOrderBean = GsonUtil.fromJson(data, CountOrderBean.class);
                    // A null result calls neither callback.
                    if (countOrderBean != null) {
                        presenterCallBack.onSuccess(countOrderBean);
                    }
                } catch (Exception e) {
                    // Unlike the other listeners, a parse exception is only printed, and the
                    // presenter receives neither callback.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(String url, String message, int responseCode) {


            presenterCallBack.onFailure(message);
        }
    }

    /**
     * Reports the amount change as a localized success string or the server's errorMessage.
     */
    static class ModifyAmountListener implements HttpListener
    {

        final OrderFragmentModel model;
        final  DefaultPresenterCallBack callBack;

        ModifyAmountListener(OrderFragmentModel model,  DefaultPresenterCallBack defaultPresenterCallBack)
        {
            this.model=model;
            callBack = defaultPresenterCallBack;

        }

        @Override
        public void onSuccess(String url, String data, int responseCode) {
            if (data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.optString("code");
                    if ("000".equals(code)) {
                        // The success text comes from application resources, not from the
                        // response.
                        callBack.onSuccess(ZJSJApplication.getInstance().getString(R.string.modify_order_success));
                    } else {
                        callBack.onFailure(jsonObject.optString("errorMessage"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
            }
        }

        @Override
        public void onFailure(String url, String message, int responseCode) {
            callBack.onFailure(message);
        }
    }

    /**
     * Handles the submit response the same way as DeliverModel's DeliverListener: a completion
     * string on code "000", otherwise errorMessage.
     */
    static class DeliverListener implements HttpListener {

        final  DefaultPresenterCallBack callBack;
        final  Context context;
        final OrderFragmentModel model;
        DeliverListener(OrderFragmentModel model, DefaultPresenterCallBack defaultPresenterCallBack, Context context)
        {
            this.model=model;
            callBack = defaultPresenterCallBack;
            this.context = context;
        }

        @Override
        public void onSuccess(String url, String data, int responseCode) {
            // A null body calls neither callback.
            if (data != null) {
                try {
                    JSONObject object = new JSONObject(data);
                    // A missing code gives an empty string and takes the errorMessage branch.
                    String code = object.optString("code");
                    if ("000".equals(code)) {
                        callBack.onSuccess(context.getString(R.string.the_delivery_completed));
                    } else {
                        String errorMessage = object.optString("errorMessage");
                        callBack.onFailure(errorMessage);
                    }
                } catch (Exception e) {
                    // A body that is not JSON ends here and is reported through onFailure.
                    e.printStackTrace();
                    callBack.onFailure(context.getString(R.string.parse_error));
                }
            }
        }

        @Override
        public void onFailure(String url, String message, int responseCode) {
            // HTTP-layer failures pass their message through unchanged.
            callBack.onFailure(message);
        }
    }
}
