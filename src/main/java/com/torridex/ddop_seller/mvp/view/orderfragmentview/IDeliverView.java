/*
 * View contract for a list of editable delivery entries: the presenter supplies the list, toggles
 * the refresh and load-more indicators, and can trigger a second loading hook.
 */
package com.torridex.ddop_seller.mvp.view.orderfragmentview;

import com.torridex.ddop_seller.domain.EditDeliverBean;
import com.torridex.ddop_seller.mvp.MvpView;

import java.util.List;

public interface IDeliverView extends MvpView {
    public void showDeliverList(List<EditDeliverBean> deliverList);
    public void setRefreshing(boolean isRefreshing);
    public void setLoadingMore(boolean isLoadingMore);
    public void stopRefresh();

    public void showLoading2();
}
