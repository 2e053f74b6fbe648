/*
 * Presenter contract for an express company picker, with a single call that loads the companies.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.commodityview.ISelectExpressCompanyView;

/**
 * Description : 快递公司选择presenter
 */
public interface ISelectExpressCompanyPresenter extends Presenter<ISelectExpressCompanyView> {
    void loadCompanies();

}
