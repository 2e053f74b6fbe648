/*
 * View contract for a paged goods list. It receives goods entries together with a status and a
 * first-load flag, and it toggles the empty view, load-more and refresh.
 */
package com.torridex.ddop_seller.mvp.view.commodityview;

import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface ICommodityFragmentView extends MvpView {

    void showLoading2();

    void showGoodsList(List<CommodityStateBean.DataEntity.GoodslistEntity> goodslist, String status, boolean isFirstLoad);

    void showEmptyView(boolean show);

    void setLoadMoreEnabled(boolean enabled);

    void stopRefresh();
}
