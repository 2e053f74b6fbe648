/*
 * Declares the presenter that loads one freight template's details by id for an
 * IFreightTemplateDetailView.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IFreightTemplateDetailView;

public interface IFreightTemplateDetailPresenter extends Presenter<IFreightTemplateDetailView> {
  
    void loadTemplateDetail(String id);

}
