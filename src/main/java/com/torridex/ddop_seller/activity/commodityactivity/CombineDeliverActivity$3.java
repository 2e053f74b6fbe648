package com.torridex.ddop_seller.activity.commodityactivity;

import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IDeliverPresenter;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

class CombineDeliverActivity$3 implements PtrFrameLayout.LoadMoreHandler {
    final CombineDeliverActivity activity;
    CombineDeliverActivity$3(CombineDeliverActivity activity) {
        super();
        this.activity = activity;
    }
    /**
     * false here, unlike the true passed by pull-to-refresh and the first load, marks this as a
     * load-more request.
     */
    @Override
    public void onLoadMore() {
        ((IDeliverPresenter) activity.presenter).loadDelivers(null, false);
    }
}
