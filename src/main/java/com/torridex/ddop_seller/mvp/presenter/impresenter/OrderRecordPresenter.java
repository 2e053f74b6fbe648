/*
 * Loads a merchant's order records page by page through the model and keeps every fetched page in
 * one list, which it hands to the view. attachView must run first, since it sets both the view and
 * the model. A refresh asks for page 1 and clears the list only once new data arrives.
 * loadNextPage requests currentPage, which advances only after a full page.
 */
package com.torridex.ddop_seller.mvp.presenter.impresenter;

import com.torridex.ddop_seller.domain.OrderRecordBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.immodel.IOrderRecordModel;
import com.torridex.ddop_seller.mvp.model.immodel.OrderRecordModel;
import com.torridex.ddop_seller.mvp.view.imview.IOrderRecordView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordPresenter implements IOrderRecordPresenter {

    IOrderRecordView view;
    private IOrderRecordModel model;

    int pageSize = 10;
    int currentPage = 1;
    /**
     * When a short page leaves at least this many records, loading more is switched off; with 1 to
     * 3 records the view is still told there is more.
     */
    int loadThreshold = 4;
    List<OrderRecordBean> records = new ArrayList<>();

    @Override
    public void attachView(IOrderRecordView view) {
        this.view = view;
        model = new OrderRecordModel();
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void loadFirstPage(String merchantNo) {
        requestRecords(true, 1, merchantNo);
    }

    @Override
    public void loadNextPage(String merchantNo) {
        requestRecords(false, currentPage, merchantNo);
    }

    private void requestRecords(boolean isRefresh,int pageCount, String merchantNo) {
        // Without a network, the view gets an error, loading and refreshing are stopped, and no
        // request is made.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            view.setRefreshing(false); // 刷新失败
            return;
        }

        model.loadOrderRecords(view.getContext(), pageCount, pageSize, merchantNo, new DefaultPresenterCallBack<List<OrderRecordBean>>() {
            @Override
            public void onSuccess(List<OrderRecordBean> data) {
                // Clearing inside the callback keeps the old list on screen until new data
                // arrives, and keeps it if the refresh fails.
                if (isRefresh) {
                    records.clear();
                    currentPage=1;
                    view.stopRefresh();
                }
                records.addAll(data);
                view.showOrderRecords(records);
                view.finishRefresh();
                // A short page ends paging: e.g. pages of 10 and then 3 give 13 records, at least
                // 4, so loading more is turned off; an empty result with no records shows the
                // load-more error instead.
                if (data.size() < pageSize) {
                    if(records.size()>=loadThreshold ){
                        view.setLoadingMore(false);
                        view.setHasMore(false);
                    }else if(records.size()==0){
                        view.showLoadMoreError();
                    }else{
                        view.setHasMore(true);
                    }
                } else {
                        // 更新页码，为下次加载做准备
                        currentPage++;
                        // Reached after a full page, e.g. 10 rows move currentPage from 1 to 2, so
                        // the next loadNextPage asks for page 2.
                        view.setLoadingMore(true);
                        view.setHasMore(false);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String status) {
                view.hideLoading();
                view.showError(status);
                // Only a refresh has its indicator stopped; records and currentPage keep their
                // previous values.
                if (isRefresh) {
                    view.setRefreshing(false); // 刷新失败
                }
            }
        });
    }
}
