/*
 * View contract that receives a single TemplateInfoData object to display.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.TemplateInfoData;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IFreightTemplateDetailView extends MvpView {
  void showTemplateInfo( TemplateInfoData data);

}
