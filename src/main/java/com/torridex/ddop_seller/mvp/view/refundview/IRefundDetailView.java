/*
 * View contract for a refund detail screen: it receives the detail bean and toggles the refresh
 * indicator.
 */
package com.torridex.ddop_seller.mvp.view.refundview;

import com.torridex.ddop_seller.domain.RefundDetailBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IRefundDetailView extends MvpView{
    public void showRefundDetail(RefundDetailBean refundDetailBean);
    public void setRefreshing(boolean isRefreshing);
}
