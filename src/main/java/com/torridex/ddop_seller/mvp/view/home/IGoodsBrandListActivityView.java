/*
 * View contract for a paged BrandList list with empty-view, load-more and refresh controls, plus a
 * showLoading2 call.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.BrandList;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IGoodsBrandListActivityView extends MvpView {

    void showLoading2();

    void showBrands(List<BrandList> list);

    void showEmptyView(boolean b);

    void setLoadMoreEnabled(boolean b);

    void stopRefresh();
}
