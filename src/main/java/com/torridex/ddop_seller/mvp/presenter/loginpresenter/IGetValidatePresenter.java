/*
 * Contract for the verification-code button: take input, request a code and advance the countdown.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import com.torridex.ddop_seller.mvp.Presenter;

public interface IGetValidatePresenter extends Presenter{
    void requestValidateCode();

    void updateInput(String mobile, String type, boolean useToken);

    void tickCountdown();
}
