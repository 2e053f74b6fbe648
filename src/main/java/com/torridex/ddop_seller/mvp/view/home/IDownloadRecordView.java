/*
 * View contract for a paged list of ImageHistoryBean records. It has edit, select-all and cancel
 * modes, receives progress as a string for each url, controls refresh and load-more, and exposes
 * showLoading5.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.ImageHistoryBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IDownloadRecordView extends MvpView {
    void showDownloadRecords(List<ImageHistoryBean> dataList);

    void showEmptyView(boolean isEmpty);

    void setLoadMoreEnabled(boolean enabled);

    void setRefreshEnabled(boolean enabled);

    void stopRefresh();

    void stopLoadMore();

    void showEditMode();

    void onSelectAll();

    void onCancelSelect();

    void updateDownloadProgress(String url, String progress);

    void showLoading5();
}
