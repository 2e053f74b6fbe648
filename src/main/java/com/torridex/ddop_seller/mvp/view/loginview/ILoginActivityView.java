/*
 * View contract for login: it receives the login response data on success and user info to
 * display, and the presenter controls whether the login button can be pressed.
 */
package com.torridex.ddop_seller.mvp.view.loginview;

import com.torridex.ddop_seller.domain.LoginBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface ILoginActivityView extends MvpView {
    public void onLoginSuccess(LoginBean.LoginData loginData);
    public void showUserInfo(UserInfoBean userInfo);

    public void setLoginButtonEnabled(boolean enable);
}
