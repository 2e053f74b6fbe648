/*
 * Contract for loading one page of a store's goods, with the page data or an error message
 * delivered through the callback.
 */
package com.torridex.ddop_seller.mvp.model.sellershophomemodel;

import com.torridex.ddop_seller.domain.DataEntity;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public interface IGoodsPagerModel {

     void loadGoodsList(int pageNo ,int pageSize,String storeNo,String queryTime,String showBZ,DefaultPresenterCallBack<DataEntity> callback);

}
