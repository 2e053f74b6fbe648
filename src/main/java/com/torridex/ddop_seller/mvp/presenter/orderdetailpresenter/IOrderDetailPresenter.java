package com.torridex.ddop_seller.mvp.presenter.orderdetailpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.IOrderDetailView;

/**
 * 订单详情p
 */

public interface IOrderDetailPresenter extends Presenter<IOrderDetailView> {
    /**
     * 加载订单详情
     *
     * @param tokenId
     * @param orderCode
     */
    void loadOrderDetail(String tokenId, String orderCode);

    /**
     * 取消订单
     *
     * @param tokenId
     * @param orderCode
     */
    void cancelOrder(String tokenId, String orderCode);

    /**
     * 修改订单金额
     *
     * @param tokenId
     * @param orderCode
     * @param orderId
     * @param total
     */
    void updatePrice(String tokenId, String orderCode, String orderId, double total);

    /**
     * 修改订单状态（配送、取货）
     *
     * @param orderCode
     * @param status
     * @param name
     * @param phone
     * @param outDeliverId
     * @param outDeliverCompany
     */
    void updateOrder(String orderCode, int status, String name, String phone, String outDeliverId, String outDeliverCompany);
}
