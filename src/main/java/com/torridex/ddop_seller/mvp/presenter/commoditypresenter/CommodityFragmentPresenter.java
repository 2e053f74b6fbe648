/*
 * Presenter for a paged, sortable goods list that also submits a status change for a single item.
 * loadGoodsList checks the network, then asks the model for a page: page 1 on refresh, the stored
 * pageNo otherwise. StateLoadCallBack appends each page to the shared goodsList and advances
 * pageNo. loadCommodityState submits a status change, and StatusSubmitCallBack shows the returned
 * text. attachView must be called first so that the view and model exist.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.mvp.model.commoditymodel.CommodityFragmentModel;
import com.torridex.ddop_seller.mvp.model.commoditymodel.ICommodityFragmentModel;
import com.torridex.ddop_seller.mvp.view.commodityview.ICommodityFragmentView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public class CommodityFragmentPresenter implements ICommodityFragmentPresenter {
    /**
     * Next page to request on load-more. It starts at 1 and only a successful, non-null page
     * advances it.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * Collects every loaded page, and the whole list is what the view receives. A load-more
     * therefore shows all rows, not just the new page.
     */
    List<CommodityStateBean.DataEntity.GoodslistEntity> goodsList = new ArrayList<>();
    ICommodityFragmentView view;
    private ICommodityFragmentModel model;

    @Override
    public void attachView(ICommodityFragmentView view) {
        this.view = view;
        model = new CommodityFragmentModel();
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void loadGoodsList(String tokenId, String goodExt, String sortBy, String sortOrder, final boolean isRefresh) {

        // When offline, no request is made. The view gets the check-network message, and its
        // loading and empty states are set directly.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.showLoading2();
            view.showEmptyView(true);
            view.hideLoading();

            return;
        }

        // A refresh asks for page 1 but leaves goodsList and pageNo unchanged until it succeeds,
        // so a failed refresh keeps the old rows.
        model.loadCommodityState(tokenId, goodExt, isRefresh ? 1 : pageNo, pageSize, sortBy, sortOrder, new StateLoadCallBack(this, isRefresh));

    }

    /**
     * 更改商品状态
     *
     * @param commodityState
     */
    @Override
    public void loadCommodityState(String tokenId, String goodsNo, String commodityState) {
        view.showLoading();
        model.submitCommodityStatus(tokenId, goodsNo, commodityState, new StatusSubmitCallBack(this));
    }

    static class StateLoadCallBack
            implements DefaultPresenterCallBack<CommodityStateBean.DataEntity> {
        final CommodityFragmentPresenter presenter;
        final boolean refresh;

        StateLoadCallBack(CommodityFragmentPresenter presenter, boolean refresh) {
            this.presenter = presenter;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(CommodityStateBean.DataEntity result) {
            presenter.view.hideLoading();
            // Example: a refresh that returns 20 items clears the list, sets pageNo to 1, adds the
            // 20 items and then increments pageNo to 2 for the next load-more.
            if (refresh) {
                presenter.goodsList.clear();
                presenter.pageNo = 1;
                presenter.view.showLoading2();
            } else {
                presenter.view.showEmptyView(true);
            }
            if (result != null) {
                // A page shorter than pageSize (20) passes false to showEmptyView and a full page
                // passes true. This overrides the value set just above.
                if (result.getGoodslist().size() < presenter.pageSize) {
                    presenter.view.showEmptyView(false);
                } else {
                    presenter.view.showEmptyView(true);
                }
                presenter.goodsList.addAll(result.getGoodslist());
                presenter.view.showGoodsList(presenter.goodsList, result.getTotalCount()+"", refresh);

                // Load-more is enabled only while fewer than 3 items have been collected in total.
                if (presenter.goodsList.size() < 3) {
                    presenter.view.setLoadMoreEnabled(true);
                } else {
                    presenter.view.setLoadMoreEnabled(false);
                }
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

    static class StatusSubmitCallBack
            implements DefaultPresenterCallBack {
        final CommodityFragmentPresenter presenter;

        StatusSubmitCallBack(CommodityFragmentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(Object result) {
            // The submit result is expected to be a String. It is shown as a message after loading
            // and refresh are stopped.
            handleError((String) result);
        }

        public void handleError(String result) {
            presenter.view.hideLoading();
            presenter.view.stopRefresh();
            presenter.view.showError(result);
        }

        @Override
        public void onFailure(String message) {
            presenter.view.hideLoading();
            presenter.view.showError(message);
        }
    }
}
