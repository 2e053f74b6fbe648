/*
 * Loads one month's integral detail records in pages and keeps every loaded record in
 * integralList, which is handed whole to the view after each response. The three public load
 * methods all funnel into fetchDetailPage and differ only in the refresh flag and page number they
 * pass. pageIndex is shared state: a refresh resets it to 1, and each full page of pageSize
 * results advances it, so the next call asks for the following page.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IIntegralDetailModel;
import com.torridex.ddop_seller.mvp.view.home.IIntegralHistoryView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegraDetailPresenter implements IIntegraDetailPresenter {
    final IIntegralHistoryView view;
    /**
     * Page length sent to the model and the threshold for a full page; with 20, a response of 20
     * items advances pageIndex and a response of 7 does not.
     */
    int pageSize = 20;
    int pageIndex = 1;
    List<getIntegralByMonthBean.IntegralByMonthData> integralList = new ArrayList<>();
    //Model
    private final IIntegralDetailModel model;

    public IntegraDetailPresenter(IIntegralHistoryView view, IIntegralDetailModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void attachView(IIntegralHistoryView view) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /**
     * 加载月积分明细
     */
    @Override
    public void loadIntegralDetail(String checkedMonth) {
        // Uses the stored pageIndex with refresh off, so new items are appended to integralList
        // rather than replacing it.
        fetchDetailPage(checkedMonth, false, pageIndex);
    }

    @Override
    public void refreshIntegralDetail(String checkedMonth) {
        fetchDetailPage(checkedMonth, true, 1);

    }

    @Override
    public void loadMoreIntegralDetail(String checkedMonth) {
        // Passes refresh as true, so the success handler clears integralList and resets pageIndex
        // before adding the returned page.
        fetchDetailPage(checkedMonth, true, pageIndex);
    }

    /**
     * Without a network connection it shows an error, hides loading and sends no request;
     * otherwise results and failures arrive through the callback.
     */
    private void fetchDetailPage(final String checkedMonth, final boolean refresh, int page) {
        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            return;
        }
        model.loadIntegralDetail(ZJSJApplication.getInstance().getTokenId(), checkedMonth, page, pageSize, new DefaultPresenterCallBack<getIntegralByMonthBean>() {
            @Override
            public void onSuccess(getIntegralByMonthBean data) {
                // a refresh drops the loaded items and restarts paging
                if (refresh) {
                    integralList.clear();
                    pageIndex = 1;
                    view.showLoading2();
                    if (data.data.list.size() == 0) {
                        view.setLoadMoreEnabled(true);
                    } else {
                        view.setLoadMoreEnabled(false);
                    }
                } else {
                    view.stopRefresh();
                    view.setLoadMoreEnabled(false);
                }
                integralList.addAll(data.data.list);
                view.showMonthlyIntegral(integralList);
                // a full page means more may follow
                if (data.data.list.size() < pageSize) {
                    // Example with pageSize 20: after a 20-item page and a 5-item page
                    // integralList holds 25, so showEmptyView(false) runs; an empty first result
                    // leaves 0 items and calls setLoadMoreEnabled(true).
                    if (integralList.size() > pageSize) {
                        view.showEmptyView(false);
                    } else if (integralList.size() == 0) {
                        view.setLoadMoreEnabled(true);
                    }
                } else {
                    ++pageIndex;
                    view.showEmptyView(true);
                }

            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });

    }
}
