/*
 * Pages through one shop's goods list, 20 items per request, and gathers every loaded page into a
 * single list that is handed to the view after each response. refresh always asks for page 1 and
 * resets the list when the answer arrives. loadNextPage asks for the stored pageIndex, which
 * advances only after a non-empty response. Both go through requestGoods, which checks
 * connectivity first and reports through the view given to the constructor.
 */
package com.torridex.ddop_seller.mvp.presenter.sellershophomepresenter;

import com.torridex.ddop_seller.domain.DataEntity;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.sellershophomemodel.IGoodsPagerModel;
import com.torridex.ddop_seller.mvp.view.sellershophomeview.IGoodsPagerView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsPagerPresenter implements IGoodsPagerPresenter {

    int pageSize = 20;
    /**
     * Next page for loadNextPage to request. A successful refresh resets it to 1, and each
     * non-empty response then advances it.
     */
    int pageIndex = 1;
    /**
     * All goods loaded since the last successful refresh, in arrival order; the same list object
     * is passed to the view on every response.
     */
    List<GoodslistEntity> goodsList = new ArrayList<>();
    final IGoodsPagerView view;
    private final IGoodsPagerModel model;

    public GoodsPagerPresenter(IGoodsPagerView view, IGoodsPagerModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void attachView(IGoodsPagerView view) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void refresh(String sellShop) {
        requestGoods(sellShop,true,1);
    }

    /**
     * The pageIndex parameter shadows the field, so the callback updates the field through
     * GoodsPagerPresenter.this.
     */
    private void requestGoods(String sellShop,final boolean refresh,int pageIndex) {
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
            model.loadGoodsList(pageIndex, pageSize, "",sellShop, "0", new DefaultPresenterCallBack<DataEntity>() {
                @Override
                public void onSuccess(DataEntity result) {
                    if (refresh) {
                        // The list is cleared only once the refresh response arrives. Until then
                        // the old items remain, and a failed refresh leaves them in goodsList.
                        goodsList.clear();
                        GoodsPagerPresenter.this.pageIndex = 1;
                        view.onLoadComplete();
                        if (result.goodslist.size() == 0) {
                            view.setRefreshing(true);
                        } else {
                            view.setRefreshing(false);
                        }
                    } else {
                        view.showEmpty();
                        view.setRefreshing(false);
                    }
                    goodsList.addAll(result.goodslist);
                    view.showGoodsList(goodsList);
                    // Example: a refresh returning 20 items sets pageIndex to 1 and then 2, so the
                    // next loadNextPage requests page 2. An empty page leaves it unchanged, so the
                    // same page is asked for again.
                    if (result.goodslist.size() != 0) {
                        GoodsPagerPresenter.this.pageIndex++;
                    }
                    // A short page, for example 7 items, turns load-more off. A full page of 20
                    // turns it on even when nothing further exists on the server.
                    if (result.goodslist.size() < pageSize) {
                        view.setLoadingMore(false);
                    } else {
                        view.setLoadingMore(true);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // On failure, the accumulated list and pageIndex are left untouched.
                    view.showError(message);
                    view.hideLoading();
                    view.showEmpty();
                    view.onLoadComplete();
                }
            });
        }
    }

    @Override
    public void loadNextPage(String sellShopId) {
        requestGoods(sellShopId,false,pageIndex);

    }
}
