/*
 * Presenter contract for a refund's detail screen: load its detail, load or process its status,
 * and submit delivery details such as express store and phone.
 */
package com.torridex.ddop_seller.mvp.presenter.refundpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.refundview.IRefundDetailView;

public interface IRefundDetailPresenter extends Presenter<IRefundDetailView> {
    void loadRefundDetail(String refundId);

    void loadRefundStatus(String id);

    void submitRefund(String reFundId, int type, String expressStoreNo, String expressStoreNoProp, String deliveryPhone,String expressStoreName);
}
