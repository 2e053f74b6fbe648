/*
 * Pages through the picture download history using a model injected at construction. loadHistory,
 * clearHistory and deleteHistory all lead into loadPage. loadPage checks connectivity and asks the
 * model for one page of pageSize entries for the current token. The callback appends the page to
 * the shared items list and passes the whole list to the view. It advances pageNo after a full
 * page, and a refresh clears items and resets pageNo before appending.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.PicDownloadsHistoryBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IDownLoadHistoryModel;
import com.torridex.ddop_seller.mvp.view.home.IDownLoadHistoryView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class DownLoadHistoryPresenter implements IDownLoadHistoryPresenter {

    final IDownLoadHistoryView view;
    private final IDownLoadHistoryModel model;

    /**
     * pageSize stays at 10. pageNo is the next page to fetch; it grows only after a full page and
     * returns to 1 on a refresh reply.
     */
    int pageSize = 10;
    int pageNo = 1;

    List<PicDownloadsHistoryBean.DownList> items = new ArrayList<>();

    public DownLoadHistoryPresenter(IDownLoadHistoryView view, IDownLoadHistoryModel model) {
        this.view = view;
        this.model = model;
    }


    @Override
    public void attachView(IDownLoadHistoryView view) {

    }

    @Override
    public void setLoading(boolean refreshing) {

    }

    @Override
    public void loadHistory(){
        loadPage(false, pageNo);
    }

    @Override
    public void clearHistory(){
        // Refetches page 1 as a refresh, so items is emptied before that reply is added.
        loadPage(true, 1);
    }

    @Override
    public void deleteHistory(String id) {
        // Reloads the current pageNo as a refresh, so the list is replaced by that single page.
        loadPage(true, pageNo);
    }

    private void loadPage(final boolean refreshing, int page){
        boolean netWorkOn = NetWorkUtil.isNetworkAvailable();
        if (!netWorkOn) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
            String tokenId = ZJSJApplication.getInstance().getTokenId();
            model.loadDownloadHistory(tokenId, page, pageSize, new DefaultPresenterCallBack<PicDownloadsHistoryBean.DownLoadData>(){

                @Override
                public void onSuccess(PicDownloadsHistoryBean.DownLoadData result) {
                    // A refresh discards what is held and resets pageNo before the new page is
                    // appended, so the view shows only this reply.
                    if (refreshing){
                        items.clear();
                        pageNo = 1;
                        view.showLoading4();
                        if (result.items.size() == 0) {
                            view.setLoadMoreEnabled(true);
                        } else {
                            view.setLoadMoreEnabled(false);
                        }
                    } else {
                        view.stopRefresh();
                        view.setLoadMoreEnabled(false);
                    }
                    items.addAll(result.items);
                    view.showDownloadHistory(items);

                    // Example with pageSize 10: a reply of 10 entries moves pageNo from 1 to 2,
                    // while a reply of 4 leaves pageNo alone, so the next loadHistory asks for the
                    // same page again.
                    if (result.items.size() < pageSize) {
                        if (refreshing || items.size() > pageSize){
                            view.showEmptyView(false);
                        } else if (items.size() == 0){
                            view.setLoadMoreEnabled(true);
                        }
                    } else {
                        pageNo ++;
                        view.showEmptyView(true);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.hideLoading();
                    view.showError(msg);
                }
            });
        }
    }
}
