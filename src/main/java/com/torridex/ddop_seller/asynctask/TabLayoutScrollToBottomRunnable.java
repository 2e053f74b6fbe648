/*
 * Jumps MyOrderActivity's tab strip to its far end without animation, and is skipped when the
 * activity is gone or the tab layout is null.
 */
package com.torridex.ddop_seller.asynctask;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.ddop_seller.activity.commodityactivity.MyOrderActivity;

public class TabLayoutScrollToBottomRunnable extends BaseRunnable<MyOrderActivity> {

    public TabLayoutScrollToBottomRunnable(MyOrderActivity myOrderActivity) {
        super(myOrderActivity);
    }

    @Override
    protected void process(MyOrderActivity t) {
        SlidingTabLayout tabLayout = t.getTabLayout();
        if (tabLayout != null)
            tabLayout.scrollTo(2 * tabLayout.getMaxScrollAmount(), 0);
    }
}
