/*
 * Declares the download-history presenter: load the history, delete one entry by id, or clear all
 * of it.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IDownLoadHistoryView;

public interface IDownLoadHistoryPresenter extends Presenter<IDownLoadHistoryView> {


    void loadHistory();

    void deleteHistory(String id);

    void clearHistory();
}
