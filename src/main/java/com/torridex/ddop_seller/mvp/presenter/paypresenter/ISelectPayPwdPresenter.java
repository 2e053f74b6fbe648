/*
 * Presenter contract with one operation, which submits a payment password together with a
 * transaction number and amount.
 */
package com.torridex.ddop_seller.mvp.presenter.paypresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.payview.ISelectPayTypeView;

public interface ISelectPayPwdPresenter extends Presenter<ISelectPayTypeView> {
    void payWithPassword(String password, String tranNo, String payAmount);
}
