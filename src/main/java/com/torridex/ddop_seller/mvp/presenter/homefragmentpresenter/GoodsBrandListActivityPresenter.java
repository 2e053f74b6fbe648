/*
 * Pages through a brand list for a category and the se parameter, collecting the results in
 * brandList and pushing the whole list to the view after each reply. loadBrands checks
 * connectivity first. refreshBrands asks for page 1 and loadMoreBrands for the current pageIndex,
 * and all three go through requestBrands. On success, a refresh clears the list and resets
 * pageIndex before the page's items are appended. A full page then enables load-more and advances
 * pageIndex, while a short page disables load-more or shows the empty view.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.BrandData;
import com.torridex.ddop_seller.domain.BrandList;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IGoodsBrandListActivityModel;
import com.torridex.ddop_seller.mvp.view.home.IGoodsBrandListActivityView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsBrandListActivityPresenter implements IGoodsBrandListActivityPresenter {

    final IGoodsBrandListActivityView view;
    private final IGoodsBrandListActivityModel model;
    int pageSize = 20;
    /**
     * Next page to request. It is reset to 1 when a refresh reply arrives and incremented only
     * after a reply with at least pageSize items.
     */
    int pageIndex = 1;
    /**
     * Holds every brand loaded since the last refresh. It is passed whole to showBrands, so the
     * view receives the same list object each time.
     */
    List<BrandList> brandList = new ArrayList<>();

    public GoodsBrandListActivityPresenter(IGoodsBrandListActivityView view, IGoodsBrandListActivityModel model) {
        this.view = view;
        this.model = model;

    }

    @Override
    public void attachView(IGoodsBrandListActivityView AttachView) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void loadBrands(String categoryId, String se) {

        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {

            requestBrands(categoryId, se, true, pageIndex);


        }

    }

    @Override
    public void refreshBrands(String categoryId, String se) {

        // Unlike loadBrands, this makes no network check; the model call goes out directly.
        requestBrands(categoryId, se, true, 1);

    }

    @Override
    public void loadMoreBrands(String categoryId, String se) {

        requestBrands(categoryId, se, false, pageIndex);

    }

    /**
     * @param refresh : true 代表是下拉刷新，  false代表是上拉加载
     */
    private void requestBrands(String categoryId, String se, final boolean refresh, int pageIndex) {


        // Example with pageSize 20: a refresh returns 20 items, so the list holds 20, load-more
        // turns on and pageIndex becomes 2. The next load-more returns 7 items, so the list holds
        // 27 and load-more turns off.
        model.loadBrands(categoryId, se, pageIndex, pageSize, new DefaultPresenterCallBack<BrandData>() {

            @Override
            public void onSuccess(BrandData brandData) {


                // 下拉刷新
                if (refresh) {

                    // The reset happens when the reply arrives, not when the request is sent, so a
                    // failed refresh keeps the earlier list and page number.
                    brandList.clear();
                    GoodsBrandListActivityPresenter.this.pageIndex = 1;
                    view.showLoading2();
                } else {
                    // 上拉加载
                    view.stopRefresh();
                    view.showEmptyView(false);
                }

                // brandData.list must be non-null here, since it is also read below for the
                // short-page test.
                brandList.addAll(brandData.list);

                // 将数据更新到UI上
                view.showBrands(brandList);

                // 隐藏数据空白页
                view.showEmptyView(false);

                // 本次返回的数据不足一页
                if (brandData.list.size() < pageSize) {

                    // After a short page, load-more is turned off whenever any items are held.
                    if (brandList.size() > 0) {
                        // 关闭加载更多
                        view.setLoadMoreEnabled(false);

                    } else if (brandList.size() == 0) {
                        // 没有数据，显示空白页
                        view.showEmptyView(true);
                    }

                } else {
                    // 打开上拉加载
                    view.setLoadMoreEnabled(true);
                    // 页码自增
                    GoodsBrandListActivityPresenter.this.pageIndex++;
                }

            }

            @Override
            public void onFailure(String message) {

                // A failure leaves brandList and pageIndex unchanged, so the same page can be
                // requested again.
                view.showError(message);
                view.hideLoading();

            }
            
            
        });

    }

}
