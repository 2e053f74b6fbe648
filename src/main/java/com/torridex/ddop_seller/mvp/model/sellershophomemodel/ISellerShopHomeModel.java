/*
 * Contract for the shop home screen's data: a paged goods list, fee info for a category number and
 * the commodity category list for a store. Each of these is answered asynchronously through its
 * own callback, and getters expose a count, a name and a code.
 */
package com.torridex.ddop_seller.mvp.model.sellershophomemodel;

import com.torridex.ddop_seller.domain.CommodityBean;
import com.torridex.ddop_seller.domain.CommodityGoodsBean;
import com.torridex.ddop_seller.domain.FeeInfoBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import java.util.List;

public interface ISellerShopHomeModel {

    void loadGoodsList(int pageNo ,int pageSize,String categoryNo,String storeCode,String goodsType, DefaultPresenterCallBack<List<CommodityBean>> callback);

    int getCount();

    String getName();

    String getCode();

    void loadFeeInfo(String categoryNo, DefaultPresenterCallBack<FeeInfoBean.FeeInfoData> callback);

    void loadCommodityGoods(String storeCode, DefaultPresenterCallBack<List<CommodityGoodsBean.DataEntity>> listDefaultPresenterCallBack);
}
