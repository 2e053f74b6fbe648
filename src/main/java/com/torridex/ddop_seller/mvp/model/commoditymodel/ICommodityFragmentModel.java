/*
 * Declares the model contract for a commodity's state: loading it for a goods number with input,
 * filter, colour and SKU support flags, and submitting a goods-info string, with results delivered
 * through presenter callbacks.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public interface ICommodityFragmentModel {
    void loadCommodityState(String tokenId, String goodsNo, int isSupportInput,
                            int isSupportFilter, String isSupportColor, String isSupportSKU, DefaultPresenterCallBack<CommodityStateBean.DataEntity> dataEntityDefaultPresenterCallBack);
    void submitCommodityStatus(String tokenId, String goodsNo, String goodsInfo, DefaultPresenterCallBack<String> callback);
}
