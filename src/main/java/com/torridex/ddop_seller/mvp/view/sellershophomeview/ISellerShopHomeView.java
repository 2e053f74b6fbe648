/*
 * View contract for a seller's shop home screen. A presenter feeds it fee info, shop data and
 * title, commodity lists and their goods, along with refresh, load-more and has-more state.
 */
package com.torridex.ddop_seller.mvp.view.sellershophomeview;

import com.torridex.ddop_seller.domain.CommodityBean;
import com.torridex.ddop_seller.domain.CommodityGoodsBean;
import com.torridex.ddop_seller.domain.FeeInfoBean;
import com.torridex.ddop_seller.domain.ShopData;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface ISellerShopHomeView extends MvpView {
    public void showFeeInfo(FeeInfoBean.FeeInfoData feeInfoData);
    public void showShopData(ShopData shopData);
    public void showShopTitle(String shopTitle);
    /**
     * hasMore arrives together with the list here, and can also be set on its own through
     * setHasMore.
     */
    public void showCommodities(List<CommodityBean> commoditieList, boolean hasMore);
    public void setRefreshing(boolean isRefreshing);
    public void showCommodityGoods(List<CommodityGoodsBean.DataEntity> goods);
    public void setLoadingMore(boolean isLoadingMore);
    public void setHasMore(boolean hasMore);
    public void stopRefresh();
    public void stopLoadMore();
}
