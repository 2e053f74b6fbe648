/*
 * Pages notices from the model into one in-memory list that the view shows, and keeps the number
 * of the next page to load. refresh and reloadPage both fetch page 1 and replace the list.
 * loadMore fetches the stored page and appends it. A full page of 10 items advances the page and
 * keeps load-more on, while a short page turns it off. markAsRead and hasUnread work only on the
 * cached list, and they treat readStatus "2" as read.
 */
package com.torridex.ddop_seller.mvp.presenter.systemnewspresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.NoticeStationListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.systemnewsmodel.ISystemNewsModel;
import com.torridex.ddop_seller.mvp.view.systemnewsview.ISystemNewsView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息Presenter
 */
public class SystemNewsPresenter implements ISystemNewsPresenter {

    /**
     * The number of items asked for per request. It is also the threshold that decides whether
     * more pages remain.
     */
    int pageSize = 10;
    /**
     * The next page that loadMore will request. A successful refresh resets it to 1, and only a
     * full page advances it.
     */
    int page = 1;
    /**
     * Holds every loaded page in order. This same list is passed to showNewsList, and it is the
     * only data that markAsRead and hasUnread look at.
     */
    List<NoticeStationListBean.NoticeList> notices = new ArrayList<>();
    final ISystemNewsView view;
    private final ISystemNewsModel model;

    public SystemNewsPresenter(ISystemNewsView systemNewsView, ISystemNewsModel systemNewsModel) {

        this.view = systemNewsView;
        this.model = systemNewsModel;
    }


    @Override
    public void attachView(ISystemNewsView mvpView) {

    }


    @Override
    public void setLoading(boolean isLoading) {

    }

    //重新加载
    @Override
    public void reloadPage() {

        // Requests the first page as a refresh, so the list is replaced by that page's items
        // and page restarts from 1.
        loadNotices(true, 1);
    }

    private void loadNotices(final boolean refresh, int pageNo) {

        // With no network, no request is made, and both page and notices keep their current
        // values.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();

        } else {
            String tokenId = ZJSJApplication.getInstance().getTokenId();
            model.getNoticeList(tokenId, pageNo, pageSize, new DefaultPresenterCallBack<NoticeStationListBean.NoticeListDatas>() {
                @Override

                public void onSuccess(NoticeStationListBean.NoticeListDatas data) {

                    // refresh is final so the callback knows which kind of call started it. The
                    // clear runs before addAll, so a refresh replaces the list instead of
                    // appending to it.
                    if (refresh) {
                        notices.clear();
                        page = 1;
                        view.showEmpty();
                    } else {
                        view.onLoadComplete();
                        view.setRefreshing(false);
                    }

                    notices.addAll(data.list);
                    view.showNewsList(notices);

                    // Example: a refresh returns 10 items, so page becomes 2. A loadMore then
                    // returns 4, fewer than 10, and load-more is turned off. Any short reply
                    // turns load-more off.
                    if (data.list.size() < pageSize) {
                        view.setLoadingMore(false);
                        if (notices.size() == 0) {
                            // This is reached only when the list is still empty after the reply
                            // has been added, for example when a refresh returns zero items.
                            view.setRefreshing(true);
                        }
                    } else {
                        view.setLoadingMore(true);
                        page++;
                    }
                }


                @Override
                public void onFailure(String errorMsg) {
                    // A failed request leaves page and notices unchanged, so calling loadMore
                    // again asks for the same page.
                    view.hideLoading();
                    view.showError(errorMsg);
                }
            });
        }
    }

    //加载更多
    @Override
    public void loadMore() {

        loadNotices(false, page);
    }

    //刷新
    @Override
    public void refresh() {

        // Sends the same request as reloadPage: page 1, replacing the list.
        loadNotices(true, 1);
    }

    @Override
    public void markAsRead(String id) {

        // The probe carries only the id, so the lookup depends on NoticeList.equals matching the
        // probe. If nothing matches, nothing changes. Only the cached item is updated; no request
        // is sent.
        NoticeStationListBean.NoticeList news = new NoticeStationListBean().new NoticeList();
        news.id = id;
        int indexOf = notices.indexOf(news);
        if (indexOf != -1) {
            notices.get(indexOf).readStatus = "2";
        }
    }

    @Override
    public boolean hasUnread() {

        for (NoticeStationListBean.NoticeList notice : notices) {
            // TextUtils.equals accepts null, so a null readStatus counts as unread. An empty list
            // returns false.
            if (!TextUtils.equals("2", notice.readStatus)) {
                return true;
            }
        }
        return false;
    }
}
