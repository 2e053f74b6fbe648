/*
 * Presenter contract for the goods list screen: paged, sorted loading with a refresh flag, and
 * submitting a status change for one goods item.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.commodityview.ICommodityFragmentView;

public interface ICommodityFragmentPresenter extends Presenter<ICommodityFragmentView> {
    void loadGoodsList(String jSession, String goodExt, String sortBy, String sortOrser, boolean isRefresh);
    void loadCommodityState(String jSession, String goodsNo, String commodityState);
}
