/*
 * Scrolls MyOrderActivity's tab strip smoothly back to the left edge, doing nothing if the
 * activity has been collected or has no tab layout.
 */
package com.torridex.ddop_seller.asynctask;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.ddop_seller.activity.commodityactivity.MyOrderActivity;

public class TabLayoutAutoScrollRunnable extends BaseRunnable<MyOrderActivity> {

    public TabLayoutAutoScrollRunnable(MyOrderActivity myOrderActivity) {
        super(myOrderActivity);
    }

    @Override
    protected void process(MyOrderActivity t) {
        SlidingTabLayout tabLayout = t.getTabLayout();
        if (tabLayout != null)
            tabLayout.smoothScrollTo(0, 0);
    }
}
