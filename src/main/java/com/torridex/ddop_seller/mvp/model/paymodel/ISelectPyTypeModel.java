/*
 * Declares an asynchronous payment-status query for one trade and payment method, answered through
 * a callback.
 */
package com.torridex.ddop_seller.mvp.model.paymodel;

import com.torridex.ddop_seller.domain.PayStatusBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public interface ISelectPyTypeModel {
    void queryPayStatus(String tokenId, String tradeNo, String payMethod, DefaultPresenterCallBack<PayStatusBean> callBack);
}
