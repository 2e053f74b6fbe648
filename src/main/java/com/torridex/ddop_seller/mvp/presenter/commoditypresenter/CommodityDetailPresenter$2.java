package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * Callback for updateDetail. Its type is raw, so onSuccess must receive a String or the cast
 * throws.
 */
class CommodityDetailPresenter$2
        implements DefaultPresenterCallBack {
    final CommodityDetailPresenter presenter;

    CommodityDetailPresenter$2(CommodityDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        // The success payload is shown to the view as message text.
        handleError((String) result);
    }

    public void handleError(String result) {
        presenter.view.hideLoading();
        presenter.view.showError(result);
        presenter.view.showLoading3();
    }

    @Override
    public void onFailure(String message) {
        presenter.view.hideLoading();
        presenter.view.showError(message);
    }
}
