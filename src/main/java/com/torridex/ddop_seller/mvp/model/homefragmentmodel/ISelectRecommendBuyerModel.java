/*
 * Contract for loading a page of recommendation receivers for a given token, delivered through the
 * callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.RecommendReceiverListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：ISelectRecommendBuyerModel
 */
public interface ISelectRecommendBuyerModel {

    void loadRecommendBuyers(String tokenId, int pageNo, int pageSize,
                             DefaultPresenterCallBack<RecommendReceiverListBean> callBack);

}
