/*
 * Submits a payment password for one transaction and shows the resulting pay status, checking
 * connectivity before any request. The view and model come from the constructor. The attachView
 * and setLoading callbacks are empty, so neither reference is replaced later. Every path, offline,
 * success or failure, ends with loading hidden.
 */
package com.torridex.ddop_seller.mvp.presenter.paypresenter;

import com.torridex.ddop_seller.domain.PayStatusBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.paymodel.ISelectPyTypeModel;
import com.torridex.ddop_seller.mvp.view.payview.ISelectPayTypeView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

public class SelectPayPwdPresenter implements ISelectPayPwdPresenter {
    final ISelectPayTypeView view;
    private final ISelectPyTypeModel model;

    public SelectPayPwdPresenter(ISelectPayTypeView view, ISelectPyTypeModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void attachView(ISelectPayTypeView view) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void payWithPassword(String password, String tranNo, String payAmount) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
            // The password, transaction number and amount reach the model exactly as given, with
            // no local checks. The callback hides loading before it shows either the status bean
            // or the error text.
            model.queryPayStatus(password, tranNo, payAmount, new DefaultPresenterCallBack<PayStatusBean>() {
                @Override
                public void onSuccess(PayStatusBean payStatusBean) {
                    view.hideLoading();
                    view.showPayStatus(payStatusBean);
                }

                @Override
                public void onFailure(String s) {
                    view.hideLoading();
                    view.showError(s);
                }
            });
        }
    }


}
