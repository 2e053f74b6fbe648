/*
 * Horizontally scrolling tab bar that holds tabs in a single LinearLayout. setTabs builds one tab
 * per adapter position and routes clicks to IndicatorViewPager, which moves the pager and calls
 * setCurrentItem and onPageScrolled back here. Those calls mark the selected tab, blend tab
 * colours through the transition listener and scroll the selected tab to the centre. onMeasure
 * spreads tabs evenly when they fit.
 */
package com.torridex.ddop_seller.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的标签栏，配合 IndicatorViewPager 使用
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    private final LinearLayout mTabContainer;
    private OnTransitionTextListener mOnTransitionListener;
    /** 标签总宽度小于控件宽度时是否平分宽度 */
    private boolean mSplitAuto = true;
    private int mCurrentItem;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabContainer = new LinearLayout(context);
        addView(mTabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        mOnTransitionListener = listener;
        // Reapplies the current selection so the new listener colours every tab straight away.
        setCurrentItem(mCurrentItem);
    }

    public void setSplitAuto(boolean splitAuto) {
        mSplitAuto = splitAuto;
        requestLayout();
    }

    void setTabs(IndicatorViewPager.IndicatorViewPagerAdapter adapter, final IndicatorViewPager pager) {
        mTabContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getTabView(i, null, mTabContainer);
            // Each tab keeps its own position in a final copy, so a click reports that tab's
            // index.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.onTabClick(position);
                }
            });
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Every rebuild starts with the first tab selected.
        setCurrentItem(0);
    }

    int getCurrentItem() {
        return mCurrentItem;
    }

    void setCurrentItem(int item) {
        mCurrentItem = item;
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            View tab = mTabContainer.getChildAt(i);
            tab.setSelected(i == item);
            if (mOnTransitionListener != null) {
                // Selection gives full colour to the selected tab and none to the rest.
                mOnTransitionListener.onTransition(tab, i, i == item ? 1 : 0);
            }
        }
        final View current = mTabContainer.getChildAt(item);
        if (current != null) {
            // Posted so the scroll runs after layout has given the tab its position and width; for
            // a tab at left 300, width 100 in a 400-wide bar it scrolls to 300 - 150 = 150.
            post(new Runnable() {
                @Override
                public void run() {
                    // 选中的标签滚到中间
                    smoothScrollTo(current.getLeft() - (getWidth() - current.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * During a swipe only the tab being left and the next one share the colour; at offset 0.3 from
     * tab 2, tab 2 gets 0.7, tab 3 gets 0.3 and every other tab 0.
     */
    void onPageScrolled(int position, float positionOffset) {
        if (mOnTransitionListener == null) {
            return;
        }
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            float percent = 0;
            if (i == position) {
                percent = 1 - positionOffset;
            } else if (i == position + 1) {
                percent = positionOffset;
            }
            mOnTransitionListener.onTransition(mTabContainer.getChildAt(i), i, percent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mTabContainer.getChildCount();
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int tabWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Tabs are first measured at their natural width to see whether they all fit side by side.
        if (mSplitAuto && count > 0) {
            int total = 0;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < count; i++) {
                View tab = mTabContainer.getChildAt(i);
                tab.measure(unspecified, unspecified);
                total += tab.getMeasuredWidth();
            }
            if (total <= available) {
                // When they fit, each tab gets an equal share: 4 tabs totalling 600 in 1080
                // available get 270 each; otherwise they keep their natural width and the bar
                // scrolls.
                tabWidth = available / count;
            }
        }
        for (int i = 0; i < count; i++) {
            // The widths are set before the container is measured, so the measure below uses them.
            mTabContainer.getChildAt(i).getLayoutParams().width = tabWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
