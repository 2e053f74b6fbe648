/*
 * Keeps a ScrollIndicatorView tab bar and a ViewPager in step. Tab clicks call back into
 * onTabClick, which moves the pager; the pager's page listener then forwards scroll progress and
 * selection back to the tab bar. The pager's first listener is added in the constructor, and
 * setAdapter feeds the same adapter's tabs and pages to both views.
 */
package com.torridex.ddop_seller.widget.tabbar;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把标签栏和 ViewPager 连在一起：点标签翻页，翻页时标签跟着变
 */
public class IndicatorViewPager {

    private final ScrollIndicatorView mIndicatorView;
    private final ViewPager mViewPager;
    private OnIndicatorPageChangeListener mOnIndicatorPageChangeListener;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        mIndicatorView = indicatorView;
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll progress drives the colour blending between the two tabs involved.
                mIndicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // The tab bar still holds the old position here, so it is read before
                // setCurrentItem overwrites it.
                int preItem = mIndicatorView.getCurrentItem();
                mIndicatorView.setCurrentItem(position);
                if (mOnIndicatorPageChangeListener != null) {
                    mOnIndicatorPageChangeListener.onPageChanged(preItem, position);
                }
            }
        });
    }

    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        // Both views get their content from the one adapter; setTabs also resets the selected tab
        // to the first.
        mViewPager.setAdapter(adapter.mPagerAdapter);
        mIndicatorView.setTabs(adapter, this);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        mOnIndicatorPageChangeListener = listener;
    }

    void onTabClick(int position) {
        // Only the pager is moved here; the tab bar is updated when the pager reports the new page
        // through onPageSelected.
        mViewPager.setCurrentItem(position);
    }

    public interface OnIndicatorPageChangeListener {
        void onPageChanged(int preItem, int currentItem);
    }

    /**
     * 同时提供标签和页面
     */
    public static abstract class IndicatorViewPagerAdapter {

        public abstract int getCount();

        public abstract View getTabView(int position, View convertView, ViewGroup container);

        public abstract View getPageView(int position, View convertView, ViewGroup container);

        /**
         * Pages are plain views: each one is built fresh, with no convertView, when the pager
         * creates it and removed from the container when the pager drops it.
         */
        final PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = getPageView(position, null, container);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }
}
