/*
 * Presenter contract for the seller shop home screen. It pages commodities within a start and end
 * date range and loads the shop's commodity goods and fee information.
 */
package com.torridex.ddop_seller.mvp.presenter.sellershophomepresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.sellershophomeview.ISellerShopHomeView;

public interface ISellerShopHomePresenter extends Presenter<ISellerShopHomeView> {

    void refreshCommodities(String shopId, String startDate, String endDate, boolean isDateChange);

    void loadMoreCommodities(String shopId, String startDate, String endDate, boolean isDateChange);

    void loadCommodityGoods(String seller);

    void loadFeeInfo(String id);

}
