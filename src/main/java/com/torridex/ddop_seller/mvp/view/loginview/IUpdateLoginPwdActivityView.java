/*
 * View callback that receives the old and the new password after a password update.
 */
package com.torridex.ddop_seller.mvp.view.loginview;

import com.torridex.ddop_seller.mvp.MvpView;

public interface IUpdateLoginPwdActivityView extends MvpView {
    public void onPasswordUpdated(String pwd, String newPwd);
}
