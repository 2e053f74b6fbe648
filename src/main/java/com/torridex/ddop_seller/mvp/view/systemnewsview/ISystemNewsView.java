/*
 * View contract for a system notice list: the presenter supplies notice entries, toggles the
 * refresh and load-more indicators, and signals an empty result or a finished load.
 */
package com.torridex.ddop_seller.mvp.view.systemnewsview;

import com.torridex.ddop_seller.domain.NoticeStationListBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface ISystemNewsView extends MvpView {
    /**
     * 设置新闻列表数据
     */
    public void showNewsList(List<NoticeStationListBean.NoticeList> data);
    public void setRefreshing(boolean isRefreshing);
    public void setLoadingMore(boolean isLoading);

    public void showEmpty();

    public void onLoadComplete();
}
