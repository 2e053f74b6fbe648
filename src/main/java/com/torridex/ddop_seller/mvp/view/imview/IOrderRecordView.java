/*
 * View contract for an order record list with pull-to-refresh and paged loading: a presenter
 * passes it record beans, toggles the refresh and load-more indicators, tells it whether more
 * pages exist, and signals a load-more error or a finished refresh.
 */
package com.torridex.ddop_seller.mvp.view.imview;

import com.torridex.ddop_seller.domain.OrderRecordBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

/**
 * 订单记录
 */
public interface IOrderRecordView extends MvpView {
    public void showOrderRecords(List<OrderRecordBean> recordList);
    public void setRefreshing(boolean isRefreshing);
    public void setLoadingMore(boolean isLoadingMore);
    public void setHasMore(boolean hasMore);
    public void stopRefresh();
    public void stopLoadMore();
    public void showLoadMoreError();
    /**
     * 刷新完成
     */
    public void finishRefresh();
}
