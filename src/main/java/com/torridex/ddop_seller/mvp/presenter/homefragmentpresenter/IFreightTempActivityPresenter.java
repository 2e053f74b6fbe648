/*
 * Declares the freight-template screen presenter: refresh and loadMore page the template list,
 * saveTemplate sends one template, and submitTemplate binds goods and an SKU to a template id.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.domain.FreightTemplateData;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IFreightTempActivityView;

public interface IFreightTempActivityPresenter extends Presenter<IFreightTempActivityView>{

    void refresh();

    void saveTemplate(FreightTemplateData data);

    void submitTemplate(String goodsNo, String skuNo, int LogisticsTemplateId);

    void loadMore();

}
