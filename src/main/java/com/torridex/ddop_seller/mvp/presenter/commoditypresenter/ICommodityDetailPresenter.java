/*
 * Presenter contract for a commodity detail screen: loading details by token and goods number, and
 * uploading an edited detail.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.commodityview.ICommodityDetailView;

public interface ICommodityDetailPresenter extends Presenter<ICommodityDetailView> {
    void loadDetail(String tokenId,String goodsNo);
    void updateDetail(CommodityDetail commodityDetail);

}
