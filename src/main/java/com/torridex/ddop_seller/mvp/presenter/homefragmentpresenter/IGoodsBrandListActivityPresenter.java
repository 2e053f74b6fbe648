package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IGoodsBrandListActivityView;

/**
 * Presenter接口  ，用于连接Activity | fragment与model之间的桥梁
 *
 */
public interface IGoodsBrandListActivityPresenter extends Presenter<IGoodsBrandListActivityView> {

    /**
     * 外部第一次访问需要执行的请求任务
     * @param categoryId
     * @param se
     */
    void loadBrands(String categoryId, String se);

    /**
     * 下拉刷新的请求任务
     * @param categoryId
     * @param se
     */
    void refreshBrands(String categoryId, String se);

    /**
     *上拉加载的请求任务
     * @param categoryId
     * @param se
     */
    void loadMoreBrands(String categoryId, String se);

}
