/*
 * Declares the presenter that sets the closed-for-business state from a reason, a remark and a
 * phone-notify flag passed as a string.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.ISetCloseBusinessView;

public interface ISetCloseBusinessPresenter extends Presenter<ISetCloseBusinessView> {

    void setCloseBusiness(String reason,String remark,String isPhoneNotify);


}
