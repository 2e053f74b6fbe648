/*
 * Declares an integral-detail list presenter driven by a logReason filter, with a first load, a
 * refresh and a load-more call that all take that filter.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IIntegralHistoryView;

/**
 * Presenter接口  ，用于连接Activity | fragment与model之间的桥梁
 *
 */
public interface IIntegraDetailPresenter extends Presenter<IIntegralHistoryView> {

    void loadIntegralDetail(String logReason);

    void refreshIntegralDetail(String logReason);

    void loadMoreIntegralDetail(String logReason);

}
