/*
 * Presenter contract bound to IDelverCourierView, with one action that takes order codes, a
 * status, a contact name and phone, and two outside IDs.
 */
package com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IDelverCourierView;

/**
 * 修改配送所需的p
 */

public interface IDelverCourierPresenter extends Presenter<IDelverCourierView> {
    void assignCourier(String orderCodes, int status, String name, String phone, String outDriverId, String outDeliverId);
}
