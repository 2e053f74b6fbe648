/*
 * View contract for a validation code step: the presenter sets text and code values, changes state
 * and availability by int, and shows messages.
 */
package com.torridex.ddop_seller.mvp.view.loginview;

import com.torridex.ddop_seller.mvp.MvpView;

public interface IGetValidateView extends MvpView {
    public void setValidateText(String text);
    public void setValidate(String validate);
    public void changeState(int state);
    public void showMessage(String msg);

    public void changeAvailable(int available);
}
