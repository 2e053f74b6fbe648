/*
 * Declares the two requests of the login screen; since both methods return void, their results
 * come back only through the given callback.
 */
package com.torridex.ddop_seller.mvp.model.loginmodel;

import com.torridex.ddop_seller.domain.LoginBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * LoginActivity Model
 */

public interface ILoginActivityModel {
    void requestLogin(String account, String passwd, DefaultPresenterCallBack<LoginBean.LoginData> callBack);

    void requestUserInfo(String tokenId, final String merchantNo, DefaultPresenterCallBack<UserInfoBean> callBack);
}
