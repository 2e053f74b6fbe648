/*
 * View contract that receives the list of ExpressInfo entries to choose from.
 */
package com.torridex.ddop_seller.mvp.view.commodityview;

import com.torridex.ddop_seller.entity.ExpressInfo;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface ISelectExpressCompanyView extends MvpView {

    void showExpressCompanies(List<ExpressInfo> data);
}
