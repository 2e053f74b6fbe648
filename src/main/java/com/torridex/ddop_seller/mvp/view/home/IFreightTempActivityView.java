/*
 * View contract that receives a list of FreightTemplateData and, through a separate callback, a
 * result string.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.FreightTemplateData;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IFreightTempActivityView extends MvpView {

    void showTemplateResult(String result);

    void showTemplates(List<FreightTemplateData> data);
}
