/*
 * Contract for loading a page of brands for a goods item, with an optional name query.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.BrandData;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IGoodsBrandListActivityModel
 */
public interface IGoodsBrandListActivityModel {

    void loadBrands(String goodsNo, String queryName, int pageNo,
                    int pageSize, DefaultPresenterCallBack<BrandData> callBack);
}
