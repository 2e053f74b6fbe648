/*
 * Declares the sub-account list presenter, with separate calls for the first load, loading a
 * further page and refreshing.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.ISubAccountManagerView;

/**
 * 子账号
 */
public interface ISubAccountManagerPresenter extends Presenter<ISubAccountManagerView> {
    void loadSubAccounts();

    void loadMoreSubAccounts();

    void refreshSubAccounts();

}
