/*
 * View contract for an order detail screen: it receives an OrderDetailBean and also exposes
 * showLoading2.
 */
package com.torridex.ddop_seller.mvp.view;

import com.torridex.ddop_seller.domain.OrderDetailBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IOrderDetailView extends MvpView {
    void showOrderDetail(OrderDetailBean result);


    void showLoading2();

}
