/*
 * Contract for the forgotten-password presenter; its one added call checks a phone number against
 * an SMS code.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.loginview.IForgetPasswordActivityView;

public interface IForgetPwdActivityPresenter extends Presenter<IForgetPasswordActivityView> {
    void verifySmsCode(String account, String smsCode);
}
