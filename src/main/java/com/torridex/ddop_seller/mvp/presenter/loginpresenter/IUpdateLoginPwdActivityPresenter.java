/*
 * Contract for setting a new login password after checking it against the repeated entry.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.loginview.IUpdateLoginPwdActivityView;

public interface IUpdateLoginPwdActivityPresenter extends Presenter<IUpdateLoginPwdActivityView> {
    void changePassword(String newPwd, String rePwd, String account);
}
