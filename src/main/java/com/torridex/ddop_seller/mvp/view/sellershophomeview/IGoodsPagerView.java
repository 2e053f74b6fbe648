/*
 * View contract for one page of goods: the presenter supplies goods entities, toggles the refresh
 * and load-more indicators, signals that loading is complete, and asks for the empty state.
 */
package com.torridex.ddop_seller.mvp.view.sellershophomeview;

import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IGoodsPagerView extends MvpView {
    public void showGoodsList(List<GoodslistEntity> goodsList);
    public void setRefreshing(boolean isRefreshing);
    public void setLoadingMore(boolean isLoadingMore);
    public void onLoadComplete();
    public void showEmpty();
}
