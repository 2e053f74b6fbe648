/*
 * Declares the presenter call that creates a freight template from a title, a description, a
 * charge type and a list of per-region settings, plus a leading boolean flag.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.setListBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IAddNewTemplateActivityView;

import java.util.List;

public interface IAddNewTemplateActivityPresenter extends Presenter<IAddNewTemplateActivityView> {

    void addTemplate(boolean bool,String title,String desc,int chargeType,List<setListBean> regionSetList);

}
