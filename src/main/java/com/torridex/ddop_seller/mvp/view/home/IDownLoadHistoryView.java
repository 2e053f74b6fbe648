/*
 * View contract for a paged download history list. It receives DownList entries, toggles the empty
 * view, load-more and refresh, and exposes showLoading4.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.PicDownloadsHistoryBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IDownLoadHistoryView extends MvpView{
    void showDownloadHistory(List<PicDownloadsHistoryBean.DownList> picDownloadsHistoryData);

    void showEmptyView(boolean isEmpty);

    void setLoadMoreEnabled(boolean enabled);

    void stopRefresh();

    void showLoading4();
}
