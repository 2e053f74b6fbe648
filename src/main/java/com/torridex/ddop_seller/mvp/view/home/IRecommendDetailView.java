/*
 * View contract that receives a recommendation's DetailData or, through a separate callback, an
 * error message.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.RecommendDetailBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IRecommendDetailView extends MvpView {
  void showRecommendDetail( RecommendDetailBean.DetailData data);

  void showRecommendError( String errMsg);
}
