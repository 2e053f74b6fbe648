/*
 * Declares asynchronous operations on a refund or service order: fetching its detail, marking
 * orders as shipped with logistics data, and processing a refund.
 */
package com.torridex.ddop_seller.mvp.model.refundmodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.RefundDetailBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public interface IRefundDetailModel {

    void fetchDetail(Context context, String orderNo, DefaultPresenterCallBack<RefundDetailBean> callBack);

    void deliver(Context context, String tokenId, String orderNos, int type, String freightImg,
                 String logisticsNbr, String logisticsCode, String logisticsName,
                 DefaultPresenterCallBack<String> callBack);

    /**
     * This callback is raw-typed, so its result type is not fixed here.
     */
    void dealRefund(Context context, String refundNo, DefaultPresenterCallBack callBack);

}
