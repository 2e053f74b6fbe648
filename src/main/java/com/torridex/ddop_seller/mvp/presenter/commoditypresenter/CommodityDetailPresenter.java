/*
 * Presenter for a commodity detail screen that loads and uploads commodity details through
 * CommodityDetailModel and shows progress and results on the view. attachView must run first,
 * because it stores the view and creates the model that loadDetail and updateDetail use. Each
 * request shows loading. A static nested callback that holds the presenter then hides loading and
 * shows either the details or a message.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.mvp.model.commoditymodel.CommodityDetailModel;
import com.torridex.ddop_seller.mvp.model.commoditymodel.ICommodityDetailModel;
import com.torridex.ddop_seller.mvp.view.commodityview.ICommodityDetailView;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import java.util.List;

public class CommodityDetailPresenter implements ICommodityDetailPresenter {


    /**
     * The nested callbacks read this field when the response arrives, so the view attached most
     * recently receives the result.
     */
    ICommodityDetailView view;
    private ICommodityDetailModel model;

    @Override
    public void attachView(ICommodityDetailView view) {
        this.view = view;
        model = new CommodityDetailModel();
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void loadDetail(String tokenId,String goodsNo) {
        view.showLoading();
        model.loadCommodityDetails(view.getContext(), tokenId, goodsNo, new DetailLoadCallBack(this));
    }

    /**
     * 商品详情上传
     *
     * @param commodityDetail
     */
    @Override
    public void updateDetail(CommodityDetail commodityDetail) {
        view.showLoading();
        model.updateDetail(view.getContext(), commodityDetail, new DetailUpdateCallBack(this));
    }

    static class DetailLoadCallBack
            implements DefaultPresenterCallBack<List<CommodityDetail>> {
        final CommodityDetailPresenter presenter;

        DetailLoadCallBack(CommodityDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(List<CommodityDetail> result) {
            presenter.view.hideLoading();
            // A null list still hides the loading indicator but leaves the shown details
            // unchanged.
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

    static class DetailUpdateCallBack
            implements DefaultPresenterCallBack {
        final CommodityDetailPresenter presenter;

        DetailUpdateCallBack(CommodityDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(Object result) {
            // The update result is expected to be a String. It is shown as a message, and then
            // showLoading3 is called on the view.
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
}
