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

/**
 * Keeps the accumulated goods list and the next page number across loadGoodsList calls.
 */
public class CommodityFragmentPresenter implements ICommodityFragmentPresenter {
    /**
     * Next page to request. The callback resets it to 1 on refresh and adds one after each
     * non-null page.
     */
    int pageNo = 1;
    /**
     * The callback also compares each page's size against this value.
     */
    int pageSize = 20;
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

        // When offline no request is made; the view gets the error and its empty-state setup
        // before loading is hidden.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.please_check_net));
            view.showLoading2();
            view.showEmptyView(true);
            view.hideLoading();

            return;
        }

        // A refresh always asks for page 1, whatever pageNo holds. pageNo and the list are reset
        // only when the response arrives.
        model.loadCommodityState(tokenId, goodExt, isRefresh ? 1 : pageNo, pageSize, sortBy, sortOrder, new CommodityFragmentPresenter$1(this, isRefresh));

    }

    /**
     * 更改商品状态
     *
     * @param commodityState
     */
    @Override
    public void loadCommodityState(String tokenId, String goodsNo, String commodityState) {
        view.showLoading();
        model.submitCommodityStatus(tokenId, goodsNo, commodityState, new CommodityFragmentPresenter$2(this));
    }
}
