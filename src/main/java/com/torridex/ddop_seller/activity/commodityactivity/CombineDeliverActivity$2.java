package com.torridex.ddop_seller.activity.commodityactivity;

import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IDeliverPresenter;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

class CombineDeliverActivity$2 extends PtrDefaultHandler {
    final com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity;
    CombineDeliverActivity$2(com.torridex.ddop_seller.activity.commodityactivity.CombineDeliverActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Load-more is turned back on before the full reload so paging works again once the list
        // restarts from the top.
        activity.refreshLayout.setLoadMoreEnable(true);
        ((IDeliverPresenter) activity.presenter).loadDelivers(null, true);
    }
}
