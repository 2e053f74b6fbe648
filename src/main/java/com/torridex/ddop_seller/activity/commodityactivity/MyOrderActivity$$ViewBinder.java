/*
 * Wires MyOrderActivity's tab strip and pager to its layout: bind finds each view by id, fails
 * with the quoted field text if it is absent, casts it and stores it on the target.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.tabbar.SViewPager;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stl_my_order, "field 'mTabLayout'");
    target.tabLayout = finder.<SlidingTabLayout>castView(view, R.id.stl_my_order, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_my_order, "field 'mViewPager'");
    target.viewPager = finder.<SViewPager>castView(view, R.id.vp_my_order, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
