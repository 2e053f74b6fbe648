/*
 * Contract for the delivery-list presenter: paged loading of delivery groups with a refresh flag,
 * and submitting delivery details for order codes.
 */
package com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IDeliverView;

public interface IDeliverPresenter extends Presenter<IDeliverView> {
    void loadDelivers(String tokenId, boolean refresh);
    void submitDeliver(String orderCodes, int status, String name, String phone, String outDriverId, String outDeliverId);
}
