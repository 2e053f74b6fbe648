/*
 * Declares the personal-info presenter: load the profile, save a UserBean, or save it together
 * with an avatar given as a path string.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IPersonalInfoView;

public interface IPersonalInfoPresenter extends Presenter<IPersonalInfoView> {

    void loadPersonalInfo();

    void saveUserInfo(UserBean bean);

    void saveUserInfoWithAvatar(UserBean bean, String path);


}
