package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.mvp.model.commoditymodel.CommodityDetailModel;
import com.torridex.ddop_seller.mvp.model.commoditymodel.ICommodityDetailModel;
import com.torridex.ddop_seller.mvp.view.commodityview.ICommodityDetailView;

/**
 * Commodity detail presenter. attachView must run before loadDetail or updateDetail, since it
 * creates the model both use.
 */
public class CommodityDetailPresenter implements ICommodityDetailPresenter {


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
        // Loading is shown here and hidden by the callback on either outcome.
        view.showLoading();
        // The callback keeps this presenter and reads its view field directly, so the field must
        // stay package-visible.
        model.loadCommodityDetails(view.getContext(), tokenId, goodsNo, new CommodityDetailPresenter$1(this));
    }

    /**
     * 商品详情上传
     *
     * @param commodityDetail
     */
    @Override
    public void updateDetail(CommodityDetail commodityDetail) {
        view.showLoading();
        model.updateDetail(view.getContext(), commodityDetail, new CommodityDetailPresenter$2(this));
    }
}
