/*
 * Contract for the login presenter. In LoginActivityPresenter, loadUserInfo uses the token kept
 * from login, so it must come after login.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.loginview.ILoginActivityView;

public interface ILoginActivityPresenter extends Presenter<ILoginActivityView> {
    void login(String account, String password);
    void loadUserInfo(String account, String password);
}
