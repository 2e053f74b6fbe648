/*
 * Declares the integral-history list presenter: refresh and loadMoreHistory work on the unfiltered
 * list, while filterHistory and loadMoreFilteredHistory take a log type.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IIntegralHistoryView;

/**
 * Presenter接口  ，用于连接Activity | fragment与model之间的桥梁
 *
 */
public interface IIntegralHistoryPresenter extends Presenter<IIntegralHistoryView> {


    void refreshHistory();

    void filterHistory(String logType);

    void loadMoreHistory();

    void loadMoreFilteredHistory(String log_type);
    
}
