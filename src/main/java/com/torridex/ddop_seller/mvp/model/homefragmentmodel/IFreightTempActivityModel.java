/*
 * Contract for the freight template screen: listing templates page by page, marking one template
 * as default, and setting a goods item's freight template.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.FreightTemplateData;
import com.torridex.ddop_seller.domain.FreightTemplateListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public interface IFreightTempActivityModel {

    void loadFreightTemplates(int pageNo, int pageSize,
                              DefaultPresenterCallBack<FreightTemplateListBean> callBack);

    void setDefaultFreight(FreightTemplateData data,
                           DefaultPresenterCallBack<String> callBack);

    /**
     * isDefault is an int flag that the shown implementation passes to the request unchanged.
     */
    void setGoodsDefaultFreight(String goodsNo,
                                String freightTemplateId, int isDefault,
                                DefaultPresenterCallBack<String> callBack);
}
