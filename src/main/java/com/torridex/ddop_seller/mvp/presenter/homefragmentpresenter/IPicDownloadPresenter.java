/*
 * Contract between the picture-download pages and their shared presenter: download quota and
 * permission checks, paging of the full goods list through refresh and loadMore, and detaching the
 * view. The default setLoading forwards the page-teardown call to detachView with the same flag.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IPicDownloadView;

/**
 * 图片下载页(及其三个子页)共用的Presenter
 */
public interface IPicDownloadPresenter extends Presenter<IPicDownloadView> {

    /**
     * 剩余下载次数，-1 为不限
     */
    int getRemainingQuota();

    /**
     * 查询下载权限和次数，并加载本地的已下载/正在下载列表
     */
    void loadDownloadPermission();

    boolean canDownload();

    /**
     * 完成一次下载，剩余次数减一
     */
    void consumeQuota();

    /**
     * 全部商品列表从第一页重新加载
     */
    void refresh();

    void loadMore();

    void detachView(boolean retainInstance);

    int getTotalCount();

    /**
     * 页面销毁时由BaseActivity/BaseFragment调用
     */
    @Override
    default void setLoading(boolean retainInstance) {
        detachView(retainInstance);
    }
}
