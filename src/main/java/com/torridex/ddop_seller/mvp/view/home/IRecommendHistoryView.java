/*
 * View contract for a recommendation history list with an error callback, empty-view and refresh
 * controls, and a showLoading2 call.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.RecommendHistoryBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IRecommendHistoryView extends MvpView {

  void showLoading2();

  void showRecommendHistory(List<RecommendHistoryBean.RecommendList> data);

  void showHistoryError(String errMsg);

  void showEmptyView(boolean b);

  void stopRefresh();
}
