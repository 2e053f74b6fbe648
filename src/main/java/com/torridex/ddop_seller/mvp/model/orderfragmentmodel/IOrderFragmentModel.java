/*
 * Contract for the order tab's model: a paged order list filtered by status, order counts,
 * changing an order's amount and submitting a delivery. Every method returns void and answers
 * through a DefaultPresenterCallBack. Data requests pass back a bean, and actions pass back a
 * message string.
 */
package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * <dd>Description:获取订单列表Model</dd>
 */

public interface IOrderFragmentModel {

    void loadOrderList(Context context, String tokenId, String orderStatus, int startPageIndex, int pageSize, DefaultPresenterCallBack<OrderListBean> presenterCallBack);

    void loadOrderCount(Context context, String tokenId, DefaultPresenterCallBack<CountOrderBean> presenterCallBack);

    /**
     * The amount given here is sent by OrderFragmentModel under the key newAmount.
     */
    void modifyOrderAmount(Context context, String tokenId, String merchantNo,String orderCode, double originalTotalAmount, DefaultPresenterCallBack<String> presenterCallBack);

    void submitDeliver(Context context,String tokenId,String orderCodes,int type,String picUrl,String logisticTrackNo,String logisticCode,String logisticName, DefaultPresenterCallBack<String> callBack);

}
