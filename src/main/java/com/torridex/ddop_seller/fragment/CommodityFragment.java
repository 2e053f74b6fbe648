/*
 * Shows the seller's goods in three swipeable tabs, each a CommodityPagerFragment created with its
 * own goodsStatus argument, and keeps one shared multi-select icon and one batch-action button in
 * step with the page on screen. initData builds the pages, wires each page's change listener
 * through bindPagerCallbacks, then attaches the adapter and the tab strip; it stops early, leaving
 * the content invisible, when the user bean's isMaster is "1". When a page reports an operation,
 * loadOrderStatistics fetches counts and rewrites the tab titles in place. The title bar's right
 * button opens the search screen.
 */
package com.torridex.ddop_seller.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.commodityactivity.CommoditySearchActivity;
import com.torridex.ddop_seller.adapter.CommodityListViewAdapter;
import com.torridex.ddop_seller.api.OrderStatisticsApi;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.commoditymodel.CommodityBiz;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.widget.tabbar.SViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CommodityFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.tabView) SlidingTabLayout tabLayout;
    @Bind(R.id.viewPager) SViewPager viewPager;
    @Bind(R.id.iv_MultiSelect) ImageView multiSelectView;
    @Bind(R.id.tv_allShelves) TextView allShelvesView;
    @Bind(R.id.rootView) LinearLayout rootView;
    /**
     * Indexes 0, 1 and 2 match the page order in pagerFragments; loadOrderStatistics overwrites
     * these entries and then asks the tab strip to redraw.
     */
    final String[] tabTitles = new String[3];
    /**
     * Order is on-sale page, from-buyer page, sold-out page; bindPagerCallbacks and getTabTitle
     * rely on exactly these three indexes.
     */
    List<CommodityPagerFragment> pagerFragments;
    CommodityPagerAdapter pagerAdapter;
    CommodityPagerFragment onSellFragment;
    CommodityPagerFragment fromBuyerFragment;
    CommodityPagerFragment soldOutFragment;

    public static final int PAGE_FIRST = 0;
    public static final int PAGE_SECOND = 1;
    public static final int PAGE_THIRD = 2;
    /**
     * Tab selected when the pages are first shown, read from the "pagerIndex" argument and left at
     * PAGE_FIRST when there are no arguments.
     */
    public int pagerIndex = 0;

    @Override
    protected boolean hasLeftButton() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the views are looked up inside the view
        // it returns.
        ButterKnife.bind(this, contentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pagerIndex = bundle.getInt("pagerIndex", PAGE_FIRST);
        }
        setTitleText(getString(R.string.tab_commodity));
        getTitleBar().setCustomizedRightStringColor(getResources().getColor(R.color.font_secondary_color));
        getTitleBar().setCustomizedRightString(getString(R.string.search));
        // Clicks on the right button arrive in onClick, which opens search for the
        // rl_title_bar_right id.
        getTitleBar().setRightOnClickListener(this);
        return contentView;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        // Inflating with a null parent means the layout's root layout parameters are not applied
        // here.
        View view = inflater.inflate(R.layout.commodity_frament_layout,null);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // For this user the content is hidden but keeps its space, and no pages, listeners or
        // adapter are created, so pagerFragments stays null and later code must not assume the
        // pages exist.
        if ("1".equals(ZJSJApplication.getInstance().getUserBean().isMaster)) {
            rootView.setVisibility(View.INVISIBLE);
            showError(getString(R.string.goods_permission_denied));
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        tabTitles[0] = getString(R.string.onsell_text);
        tabTitles[1] = getString(R.string.from_buyer_text);
        tabTitles[2] = getString(R.string.sold_out_text1);
        pagerFragments = new ArrayList<>();

        // Each page gets a fresh Bundle; reusing one Bundle would leave all three pages reading
        // the last value written, "3".
        Bundle bundle = new Bundle();
        bundle.putString("goodsStatus", "2");
        onSellFragment = new CommodityPagerFragment();
        onSellFragment.setArguments(bundle);
        pagerFragments.add(onSellFragment);

        bundle = new Bundle();
        bundle.putString("goodsStatus", "1");
        fromBuyerFragment = new CommodityPagerFragment();
        fromBuyerFragment.setArguments(bundle);
        pagerFragments.add(fromBuyerFragment);

        bundle = new Bundle();
        bundle.putString("goodsStatus", "3");
        soldOutFragment = new CommodityPagerFragment();
        soldOutFragment.setArguments(bundle);
        pagerFragments.add(soldOutFragment);

        // Must run after all three pages are added, because it indexes positions 0 to 2.
        bindPagerCallbacks();

        viewPager.setCanScroll(true);
        // With three pages, a limit of 2 keeps every page attached while swiping, so none is torn
        // down between visits.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new CommodityPagerAdapter(getChildFragmentManager(),pagerFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager,tabTitles);
        tabLayout.setCurrentTab(pagerIndex);
        // The shared controls are refreshed in onPageScrolled, which fires repeatedly while
        // dragging with position set to the leftmost visible page, so the icon, label and click
        // target follow that page until the swipe settles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                CommodityBiz.setCheckIcon(pagerFragments.get(position).allSelected, multiSelectView);
                multiSelectView.setOnClickListener(pagerFragments.get(position));
                allShelvesView.setText(getTabTitle(position));
                // The button is gray and disabled only when that page has neither allSelected nor
                // hasLoaded set; otherwise it is red and enabled.
                if (!pagerFragments.get(position).allSelected && !pagerFragments.get(position).hasLoaded) {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_gray_oval));
                    allShelvesView.setEnabled(false);
                } else {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_red_oval));
                    allShelvesView.setEnabled(true);
                }
                allShelvesView.setOnClickListener(pagerFragments.get(position));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Until the first scroll callback, the icon and button send clicks to page 0.
        multiSelectView.setOnClickListener(pagerFragments.get(0));
        allShelvesView.setOnClickListener(pagerFragments.get(0));
    }

    /**
     * Registers one listener per page, identical except for the index each one writes to.
     * onSelectAllChanged stores the flag on its own page so onPageScrolled can restore the icon
     * when the user returns, selection changes turn the button red and enabled or gray and
     * disabled, and any operation reloads the tab counts.
     */
    private void bindPagerCallbacks() {
        pagerFragments.get(0).setOnChangeListener(new CommodityListViewAdapter.OnChangeListener() {

            @Override
            public void onSelectAllChanged(boolean selected) {
                // This stored flag is what onPageScrolled reads to redraw the icon for this page.
                pagerFragments.get(0).allSelected = selected;
                CommodityBiz.setCheckIcon(selected, multiSelectView);
                allShelvesView.setEnabled(selected);
                if (selected) {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_red_oval));
                } else {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_gray_oval));
                }
            }

            @Override
            public void onSelectionChanged(boolean hasSelect) {
                // Unlike onSelectAllChanged, this leaves allSelected and the check icon unchanged.
                allShelvesView.setEnabled(hasSelect);
                if (hasSelect) {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_red_oval));
                } else {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_gray_oval));
                }
            }

            @Override
            public void onOperate(String result) {
                // The result text is ignored; every reported operation triggers a fresh count
                // request.
                loadOrderStatistics();
            }
        });
        pagerFragments.get(1).setOnChangeListener(new CommodityListViewAdapter.OnChangeListener() {

            @Override
            public void onSelectAllChanged(boolean selected) {
                pagerFragments.get(1).allSelected = selected;
                CommodityBiz.setCheckIcon(selected, multiSelectView);
                allShelvesView.setEnabled(selected);
                if (selected) {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_red_oval));
                } else {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_gray_oval));
                }
            }

            @Override
            public void onSelectionChanged(boolean hasSelect) {
                allShelvesView.setEnabled(hasSelect);
                if (hasSelect) {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_red_oval));
                } else {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_gray_oval));
                }
            }

            @Override
            public void onOperate(String result) {
                loadOrderStatistics();
            }
        });
        pagerFragments.get(2).setOnChangeListener(new CommodityListViewAdapter.OnChangeListener() {

            @Override
            public void onSelectAllChanged(boolean selected) {
                pagerFragments.get(2).allSelected = selected;
                CommodityBiz.setCheckIcon(selected, multiSelectView);
                allShelvesView.setEnabled(selected);
                if (selected) {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_red_oval));
                } else {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_gray_oval));
                }
            }

            @Override
            public void onSelectionChanged(boolean hasSelect) {
                allShelvesView.setEnabled(hasSelect);
                if (hasSelect) {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_red_oval));
                } else {
                    allShelvesView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_radio_gray_oval));
                }
            }

            @Override
            public void onOperate(String result) {
                loadOrderStatistics();
            }
        });
    }

    /**
     * Gives the batch button's label for a page: position 0 gets all_the_shelves, positions 1 and
     * 2 both get all_the_added, and any other position returns null.
     */
    private String getTabTitle(int position) {
        String tabTitle = null;
        switch (position) {
            case 0:
                tabTitle = getString(R.string.all_the_shelves);
                break;
            case 1:
                tabTitle = getString(R.string.all_the_added);
                break;
            case 2:
                tabTitle = getString(R.string.all_the_added);
                break;
        }
        return tabTitle;
    }

    /**
     * getItem returns the instances already held in the list rather than creating new ones, so
     * fields such as allSelected and the listeners set in bindPagerCallbacks stay on the objects
     * this fragment references.
     */
    public class CommodityPagerAdapter extends FragmentStatePagerAdapter {
        private List<CommodityPagerFragment> pagerFragments ;

        public CommodityPagerAdapter(FragmentManager fm, List<CommodityPagerFragment> pagerFragments) {
            super(fm);
            this.pagerFragments = pagerFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return pagerFragments.get(position);
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * text is a format string and params fills its placeholder; with no placeholder in text,
     * params is ignored.
     */
    final String formatTabTitle(String text,String params) {
        return String.format(text, params);
    }


    /**
     * The loading and retry hooks do nothing on this screen; only showError has an effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        // Errors appear as a toast, which is how initData reports the missing goods permission.
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right button is handled; every other id falls through.
        switch (v.getId()){
            case R.id.rl_title_bar_right:
                Intent intent = new Intent(getActivity(), CommoditySearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the five bound view fields are null, which is why showOnSellPage checks
        // viewPager before use.
        ButterKnife.unbind(this);
    }

    /**
     * Sends a signed request carrying the current tokenId; on success the JSON is parsed into a
     * CountOrderBean and the three tab titles are rebuilt from its counts.
     */
    public void loadOrderStatistics() {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
        OrderStatisticsApi api = new OrderStatisticsApi(params, new HttpListener() {
            @Override
            public void onSuccess(String type, String output, int id) {
                if(output != null){
                    try {
                        CountOrderBean countOrderBean = GsonUtil.fromJson(output, CountOrderBean.class);
                        if(countOrderBean != null){
                            // The on-sale count is parsed as an integer and reduced by one before
                            // formatting, so an onSaleNum of "5" shows as 4. A non-numeric or null
                            // value, or a null getData(), throws here before any title is written
                            // and is caught below, leaving all three titles unchanged.
                            tabTitles[0] = formatTabTitle(getString(R.string.onsell), (Integer.valueOf(countOrderBean.getData().getOnSaleNum())-1)+"");
                            tabTitles[1] = formatTabTitle(getString(R.string.from_buyer), countOrderBean.getData().getSendNum());
                            tabTitles[2] = formatTabTitle(getString(R.string.sold_out), countOrderBean.getData().getOffSaleNum());
                            // Redraws the strip so the rewritten tabTitles entries appear.
                            tabLayout.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String type, String output, int id) {
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * Jumps without animation to PAGE_SECOND, index 1, which is the from-buyer page, then reloads
     * that page only when its loading dialog exists and is not showing, so a load already in
     * progress is not started again.
     */
    public void showOnSellPage() {
        if(viewPager != null){
            viewPager.setCurrentItem(PAGE_SECOND, false);
        }

        // fromBuyerFragment is null when initData returned early or has not run, and this check
        // skips the reload in that case.
        if(fromBuyerFragment != null && fromBuyerFragment.loadingDialog != null && !fromBuyerFragment.loadingDialog.isShowing()){
            fromBuyerFragment.reloadData();
        }
    }
}
