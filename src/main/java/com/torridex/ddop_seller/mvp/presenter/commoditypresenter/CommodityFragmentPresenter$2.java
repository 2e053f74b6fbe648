package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * Callback for the status change. Its type is raw, so the success result must be a String.
 */
class CommodityFragmentPresenter$2
        implements DefaultPresenterCallBack {
    final CommodityFragmentPresenter presenter;

    CommodityFragmentPresenter$2(CommodityFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        handleError((String) result);
    }

    public void handleError(String result) {
        presenter.view.hideLoading();
        // Only the success path stops the refresh indicator; failure just hides loading and shows
        // the message.
        presenter.view.stopRefresh();
        presenter.view.showError(result);
    }

    @Override
    public void onFailure(String message) {
        presenter.view.hideLoading();
        presenter.view.showError(message);
    }
}
