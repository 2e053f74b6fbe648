/*
 * Binds the activity's tab strip, pager and next button from its layout by view id, and clears
 * those references again. bind must run after the content view is set, and unbind drops the
 * references.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.widget.tabbar.SViewPager;

public class SelectRecommendGoodsActivity$$ViewBinder<T extends SelectRecommendGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that carries the quoted description when the id is
    // absent, so a layout missing any of these three views stops binding.
    view = finder.findRequiredView(source, R.id.stl_goods, "field 'mGoodsTime'");
    target.tabLayout = finder.castView(view, R.id.stl_goods, "field 'mGoodsTime'");
    view = finder.findRequiredView(source, R.id.svp_goods, "field 'svpGoodsList'");
    target.viewPager = finder.castView(view, R.id.svp_goods, "field 'svpGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mNext'");
    target.nextButton = finder.castView(view, R.id.tv_next, "field 'mNext'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.nextButton = null;
  }
}
