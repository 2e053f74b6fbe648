/*
 * Contract for the order-list presenter behind the delivery, pickup and door-delivery lists. It
 * covers paged loading by status, order counts, changing an order's total and updating an order's
 * delivery status.
 */
package com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter;

import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IOrderFragmentView;

/**
 * 配送、自取、送货到门顶层ｐ
 */

public interface IOrderFragmentPresenter extends Presenter<IOrderFragmentView> {
    void loadOrders(String tokenId,String status, boolean refresh);
    void loadCount(String tokenId);
    void updateTotal(OrderListBean.DataEntity.OrderListEntity entity, double total);
    /**
     * The implementation uses entity and refresh after success: when refresh is true it removes
     * the entity from its list, otherwise it sets the entity's status to 3.
     */
    void updateOrder(OrderListBean.DataEntity.OrderListEntity entity,boolean refresh,String orderCodes,int status,String name, String phone, String outDriverId,String outDeliverId);
}
