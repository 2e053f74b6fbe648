package com.torridex.ddop_seller.mvp.model.orderdetailmodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.OrderDetailBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 订单
 */
public interface IOrderDetailModel {

	/** 获取订单 */
	void getOrderDetail(Context context, String tokenId, String orderCode, DefaultPresenterCallBack<OrderDetailBean> callback);

	/** 取消订单 */
	void cancelOrder(Context context, String tokenId, String orderCode, DefaultPresenterCallBack<String> callback);

	/** 修改订单金额 */
	void modifyOrderAmount(Context context, String tokenId, String merchantNo, String orderCode, double newAmount, DefaultPresenterCallBack<String> callback);

	/**
	 * 订单发货 logisticTrackNo = 物流单号 logisticCode = 物流商
	 */
	void deliver(Context context, String tokenId, String orderCodes, int type, String pickCode, String logisticTrackNo, String logisticCode, String logisticName, DefaultPresenterCallBack<String> callback);
}
