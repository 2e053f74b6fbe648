/*
 * View contract for a paged integral list plus monthly integral data, each delivered through its
 * own callback. It also has empty-view, load-more and refresh controls and a showLoading2 call.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.domain.getIntegralListBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IIntegralHistoryView extends MvpView {
    void showIntegralList(List<getIntegralListBean.IntegralData> dataList);

    void showMonthlyIntegral(List<getIntegralByMonthBean.IntegralByMonthData> data1);

    void showEmptyView(boolean b);

    void setLoadMoreEnabled(boolean b);

    void stopRefresh();

    void showLoading2();
}
