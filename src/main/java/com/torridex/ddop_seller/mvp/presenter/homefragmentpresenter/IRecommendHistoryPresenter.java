/*
 * Declares the recommendation-history presenter: refresh the list, search it by filter text, or
 * load the next page of it.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IRecommendHistoryView;

/**
 * Presenter接口  ，用于连接Activity | fragment与model之间的桥梁
 *
 */
public interface IRecommendHistoryPresenter extends Presenter<IRecommendHistoryView> {


    void refreshRecommendHistory();

    void searchRecommendHistory(String filterContent);

    void loadMoreRecommendHistory();
}
