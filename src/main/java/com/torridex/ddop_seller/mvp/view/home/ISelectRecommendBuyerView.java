/*
 * View contract that receives the whole RecommendReceiverListBean rather than a list taken from
 * it.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.RecommendReceiverListBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface ISelectRecommendBuyerView extends MvpView {
  void showReceiverList(RecommendReceiverListBean data);
}
