/*
 * Contract for loading recommended goods for a member and reporting them through a presenter
 * callback.
 */
package com.torridex.ddop_seller.mvp.model.immodel;

import com.torridex.ddop_seller.domain.GetGoodsByChatBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public interface IChatRecommendModel {
    void loadRecommendGoods(String memberNo, DefaultPresenterCallBack<GetGoodsByChatBean> callback);
}
