/*
 * Declares the presenter for creating a sub-account: the view passes a user name, password and
 * real name to addSubAccount.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IAddNewSubAccountView;

public interface IAddNewSubAccountPresenter extends Presenter<IAddNewSubAccountView> {

    /**
     * 子账号注册
     * @param userName
     * @param pwd
     * @param realName
     */

    void addSubAccount(String userName,String pwd,String realName);


}
