/*
 * View contract that receives a payment status bean to display.
 */
package com.torridex.ddop_seller.mvp.view.payview;

import com.torridex.ddop_seller.domain.PayStatusBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface ISelectPayTypeView extends MvpView {
    public void showPayStatus(PayStatusBean payStatusBean);
}
