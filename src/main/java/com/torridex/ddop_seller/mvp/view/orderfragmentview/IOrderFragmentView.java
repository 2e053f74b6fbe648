/*
 * View contract for an order list screen: the presenter passes order entries and order counts,
 * toggles the refresh and load-more indicators, and can ask the view to reload its orders.
 */
package com.torridex.ddop_seller.mvp.view.orderfragmentview;

import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IOrderFragmentView extends MvpView {
   public void showOrders(List<OrderListBean.DataEntity.OrderListEntity> orderList);
   public void setRefreshing(boolean refreshing);
   public void setLoadingMore(boolean loadingMore);
   public void stopRefresh();
   public void refreshOrders();
   public void showOrderCount(CountOrderBean.DataEntity countOrder);

   public void showLoading2();
}
