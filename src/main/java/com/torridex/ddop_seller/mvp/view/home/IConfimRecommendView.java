/*
 * View contract that receives a list of GoodsRecommend entries to show.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.GoodsRecommend;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IConfimRecommendView extends MvpView {
  void showRecommendGoods( List<GoodsRecommend> beans);
}
