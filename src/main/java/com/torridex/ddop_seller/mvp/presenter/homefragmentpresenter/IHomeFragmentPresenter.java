/*
 * Declares the home screen presenter with two separate requests: one for the merchant home data
 * and one for the user profile.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IHomeView;

/**
 * Presenter接口  ，用于连接Activity | fragment与model之间的桥梁
 *
 */
public interface IHomeFragmentPresenter extends Presenter<IHomeView> {

    void loadHomeData();

    void loadUserInfo();

}
