package com.torridex.ddop_seller.mvp.presenter.systemnewspresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.systemnewsview.ISystemNewsView;

/**
 * 系统消息
 */
public interface ISystemNewsPresenter extends Presenter<ISystemNewsView> {

    //重新加载
    void reloadPage();

    //标记已读通知
    void markAsRead(String id);

    //加载更多消息
    void loadMore();

    //刷新加载消息列表
    void refresh();

    //是否有未读消息
    boolean hasUnread();
}
