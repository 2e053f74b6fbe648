/*
 * Presenter contract for querying logistics tracking by shipper code and waybill number.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.commodityview.IExpressQueryActivityView;

public interface IExpressQueryActivityPresenter extends Presenter<IExpressQueryActivityView> {
    void queryExpress(String shipperCode,String logisticCode);
}
