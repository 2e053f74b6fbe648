/*
 * Declares the presenter contract for the download limit screen: loading the current limit and
 * saving a chosen setting.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.ISetDownLoadLimitView;

/**
 * 下载限制
 */
public interface ISetDownLoadLimitPresenter extends Presenter<ISetDownLoadLimitView> {
    void loadDownLoadLimit();

    void saveDownLoadLimit(String finalOpen);
}
