/*
 * Declares the model contract for choosing an express company: fetching a logistics data version
 * property and fetching the list of express companies, both answering through presenter callbacks.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import com.torridex.ddop_seller.domain.PropertyData;
import com.torridex.ddop_seller.entity.ExpressInfo;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import java.util.List;

public interface ISelectExpressCompanyModel {
    void loadLogisticsVersion(DefaultPresenterCallBack<PropertyData> defaultPresenterCallBack);
    void loadExpressCompanies(DefaultPresenterCallBack<List<ExpressInfo>> defaultPresenterCallBack);
}
