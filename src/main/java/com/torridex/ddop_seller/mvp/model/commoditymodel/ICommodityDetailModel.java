/*
 * Declares the model contract for commodity details: loading the detail list for a goods number
 * with a token, and sending one edited detail back, each answering through a presenter callback.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import java.util.List;

public interface ICommodityDetailModel {
    void loadCommodityDetails(Context context, String tokenId, String goodsNo,
                              DefaultPresenterCallBack<List<CommodityDetail>> callback);
    void updateDetail(Context context, CommodityDetail confirmData,
                      DefaultPresenterCallBack<String> callBack);
}
