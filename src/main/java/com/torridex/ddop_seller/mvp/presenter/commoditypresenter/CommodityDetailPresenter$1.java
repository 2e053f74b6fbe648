package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import java.util.List;

/**
 * Callback for loadDetail. It reaches the view through the presenter's package-visible field.
 */
class CommodityDetailPresenter$1
        implements DefaultPresenterCallBack<List<CommodityDetail>> {
    final CommodityDetailPresenter presenter;

    CommodityDetailPresenter$1(CommodityDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<CommodityDetail> result) {
        presenter.view.hideLoading();
        // A null result only hides loading; no details are shown.
        if (result != null) {

            presenter.view.showCommodityDetails(result);
        }
    }

    @Override
    public void onFailure(String message) {
        presenter.view.hideLoading();

        presenter.view.showError(message);
    }
}
