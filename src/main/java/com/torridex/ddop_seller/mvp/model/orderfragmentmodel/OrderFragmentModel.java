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

/**
 * <dd>Description: 订单列表Model</dd>
 */

public class OrderFragmentModel implements IOrderFragmentModel {

    @Override
    public void loadOrderList(Context context, final String tokenId, String orderStatus, int startPageIndex, int pageSize,
                              final DefaultPresenterCallBack<OrderListBean> presenterCallBack) {

        ZJSJRequestParams params = new ZJSJRequestParams();
        // Only null is skipped here, so an empty tokenId is still sent, unlike orderStatus below.
        if (tokenId != null)
            params.put("tokenId", tokenId);
        if (!TextUtils.isEmpty(orderStatus))
            params.put("orderStatus", orderStatus);
        // The server key is pageNo, whatever index base the caller uses.
        params.put("pageNo", startPageIndex);
        params.put("pageSize", pageSize);

        // The request is sent signed, and the listener decides which callback runs.
        OrderListApi api = new OrderListApi(context, params, new OrderFragmentModel$1(this, presenterCallBack));
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void loadOrderCount(Context context, String tokenId, final DefaultPresenterCallBack<CountOrderBean> presenterCallBack) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        OrderStatisticsApi api = new OrderStatisticsApi(context, params, new OrderFragmentModel$2(this, presenterCallBack));
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void modifyOrderAmount(Context context, String tokenId, String merchantNo, String orderCode, double newAmount, final DefaultPresenterCallBack<String> callBack) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("merchantNo", merchantNo);
        params.put("orderCode", orderCode);
        // Sent as a double, with no rounding applied here.
        params.put("newAmount", newAmount);
        ModifyOrderAmountApi api = new ModifyOrderAmountApi(context, params, new OrderFragmentModel$3(this, callBack));
        HttpManager.getInstance().sendSigned(api);
    }

    /*订单发货*/
    @Override
    public void submitDeliver(Context context, String tokenId, String orderCodes, int type, String picUrl, String logisticTrackNo, String logisticCode, String logisticName, final DefaultPresenterCallBack<String> callBack) {
        // Builds the same request as DeliverModel.submitDeliver, with optional fields sent only
        // when non-empty.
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
        DeliverApi api = new DeliverApi(context, params, new OrderFragmentModel$4(this, callBack, context));
        HttpManager.getInstance().sendSigned(api);
    }


}
