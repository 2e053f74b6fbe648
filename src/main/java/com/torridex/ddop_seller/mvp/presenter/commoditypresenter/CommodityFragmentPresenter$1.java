package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * Callback for loadGoodsList. refresh is captured per call, so each response knows whether to
 * replace or append.
 */
class CommodityFragmentPresenter$1
        implements DefaultPresenterCallBack<CommodityStateBean.DataEntity> {
    final CommodityFragmentPresenter presenter;
    final boolean refresh;

    CommodityFragmentPresenter$1(CommodityFragmentPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommodityStateBean.DataEntity result) {
        presenter.view.hideLoading();
        // Clearing on response, not before the request, keeps the old list on screen until the new
        // page arrives.
        if (refresh) {
            presenter.goodsList.clear();
            presenter.pageNo = 1;
            presenter.view.showLoading2();
        } else {
            presenter.view.showEmptyView(true);
        }
        if (result != null) {
            if (result.getGoodslist().size() < presenter.pageSize) {
                presenter.view.showEmptyView(false);
            } else {
                presenter.view.showEmptyView(true);
            }
            // Pages are appended, so showGoodsList always gets the whole accumulated list.
            presenter.goodsList.addAll(result.getGoodslist());
            presenter.view.showGoodsList(presenter.goodsList, result.getTotalCount()+"", refresh);

            if (presenter.goodsList.size() < 3) {
                presenter.view.setLoadMoreEnabled(true);
            } else {
                presenter.view.setLoadMoreEnabled(false);
            }
            // Advanced only when a result arrived. For example, after a refresh response the next
            // non-refresh call asks for page 2.
            presenter.pageNo++;
        }

    }

    @Override
    public void onFailure(String message) {
        presenter.view.hideLoading();
        presenter.view.showLoading2();
        presenter.view.showError(message);
    }
}
