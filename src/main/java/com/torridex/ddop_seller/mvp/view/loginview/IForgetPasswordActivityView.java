/*
 * View callback that receives the user and password after a password reset.
 */
package com.torridex.ddop_seller.mvp.view.loginview;

import com.torridex.ddop_seller.mvp.MvpView;

public interface IForgetPasswordActivityView extends MvpView {
    public void onPasswordReset(String user, String pwd);
}
