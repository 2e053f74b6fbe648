/*
 * Presents a member's integral records and, separately, one month's integral records. The full
 * list goes through fetchHistoryPage, which keeps accumulated items in integralList and pages with
 * pageIndex and pageSize; refreshHistory, loadMoreHistory and filterHistory all reach it with
 * refresh set, so each success replaces the list. Monthly records use their own monthList,
 * replaced on each response. Every request first checks the network and, when offline, reports an
 * error without calling the model.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.domain.getIntegralListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IIntegralHistoryModel;
import com.torridex.ddop_seller.mvp.view.home.IIntegralHistoryView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录
 */
public class IntegralHistoryPresenter implements IIntegralHistoryPresenter {
    final IIntegralHistoryView view;
    /**
     * A response of 10 or more records counts as a full page and increments pageIndex; fewer
     * leaves pageIndex unchanged.
     */
    int pageSize = 10;
    int pageIndex = 1;
    List<getIntegralListBean.IntegralData> integralList = new ArrayList<>();
    /**
     * Held apart from integralList so a monthly query never touches the paged record list.
     */
    List<getIntegralByMonthBean.IntegralByMonthData> monthList = new ArrayList<>();
    //Model
    private final IIntegralHistoryModel model;

    public IntegralHistoryPresenter(IIntegralHistoryView view, IIntegralHistoryModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void attachView(IIntegralHistoryView view) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void filterHistory(String id) {
        fetchHistoryPage(true, pageIndex);
    }

    /**
     * 加载积分记录；page 不传给 model
     */
    private void fetchHistoryPage(final boolean refresh, int page) {
        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            return;
        }
        model.loadIntegralList(ZJSJApplication.getInstance().getTokenId(), new DefaultPresenterCallBack<getIntegralListBean>() {
            @Override
            public void onSuccess(getIntegralListBean data) {
                // With refresh set, integralList is cleared and pageIndex set back to 1 before
                // this response is added, and load more is enabled only when the response is
                // empty.
                if (refresh) {
                    integralList.clear();
                    pageIndex = 1;
                    view.showLoading2();
                    if (data.data.size() == 0) {
                        view.setLoadMoreEnabled(true);
                    } else {
                        view.setLoadMoreEnabled(false);
                    }
                } else {
                    view.stopRefresh();
                    view.setLoadMoreEnabled(false);
                }
                integralList.addAll(data.data);
                view.showIntegralList(integralList);
                // Example: 10 returned records bump pageIndex and call showEmptyView(true); 3
                // records after a refresh leave 3 in the list, so neither inner branch fires.
                if (data.data.size() < pageSize) {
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

    @Override
    public void refreshHistory() {
        fetchHistoryPage(true, 1);
    }

    @Override
    public void loadMoreHistory() {
        fetchHistoryPage(true, 1);
    }

    @Override
    public void loadMoreFilteredHistory(String checkedMonth) {
        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            return;
        }
        // The month's records replace monthList entirely rather than being appended, so each
        // response shows only the month it returned.
        model.loadIntegralByMonth(ZJSJApplication.getInstance().getTokenId(), checkedMonth, new DefaultPresenterCallBack<getIntegralByMonthBean>() {
            @Override
            public void onSuccess(getIntegralByMonthBean data) {
                monthList.clear();
                monthList.addAll(data.data.list);
                view.showMonthlyIntegral(monthList);
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });

    }
}
