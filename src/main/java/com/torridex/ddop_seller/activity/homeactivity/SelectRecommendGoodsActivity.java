/*
 * Shows four goods tabs in a sliding tab strip over a pager, lets the seller check goods on a tab,
 * and passes the checked goods on to the buyer selection screen. onCreate sets the title, inflates
 * the layout, binds the views and then calls stopRefresh, which builds the pager adapter. The
 * adapter stores its fragment manager in a static field, and stopLoadMore and onClick use that
 * field to find tab fragments by the tags from getFragmentTag. Switching tabs by tap or swipe
 * updates the position fields and clears the checks left on the tab just left.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.domain.HandleSelectGoodsEntity;
import com.torridex.ddop_seller.fragment.sellershophomefragment.GoodsPagerFragment;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.tabbar.SViewPager;

import java.util.List;

public class SelectRecommendGoodsActivity extends BaseActivity{
	/**
	 * stopRefresh fills these titles in the order of the TAB_ constants, and the array length also
	 * gives the adapter its page count of four.
	 */
	private final String[]tabTitles =new String[4];
    @Bind(R.id.stl_goods)
    SlidingTabLayout tabLayout;
    @Bind(R.id.svp_goods)
    SViewPager viewPager;
    @Bind(R.id.tv_next)
    TextView nextButton;
    /**
     * Static, so it is shared across instances. The adapter constructor sets it, and onDestroy
     * resets it only while it still belongs to this activity.
     */
    private static FragmentManager fragmentManager = null;
    private GoodsPagerFragmentAdapter pagerAdapter;
    private GoodsPagerFragment goodsFragment;

    /**
     * Page indexes. getItem maps each one to a fragment and a tag, and the chosen index is also
     * sent on as orderStatus.
     */
    public static final int TAB_30_DAYS = 0;
    public static final int TAB_20_DAYS = 1;
    public static final int TAB_15_DAYS = 2;
    public static final int TAB_CURRENT_DAYS = 3;
    /**
     * currentPosition is the page shown, previousPosition is the page stopLoadMore clears, and
     * selectedPosition is the page whose selection the next button sends.
     */
    int currentPosition = 0;
    int previousPosition = 0;
    int selectedPosition = 0;
    private Dialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setContentView(R.layout.activity_selectrecommendgoods);
        // Binding must follow setContentView so the views exist, and must come before stopRefresh,
        // which dereferences them.
        ButterKnife.bind(this);
        stopRefresh();
    }
    @Override
    protected void onDestroy() {
        // The comparison before nulling lets a newer instance that has already replaced the static
        // manager keep its own.
        if (fragmentManager == getSupportFragmentManager()) {
            fragmentManager = null;
        }
        super.onDestroy();
    }
    private void showLoading2() {
    }
    private void stopRefresh() {
        tabTitles[0] = getString(R.string.day_30_ago);
        tabTitles[1] = getString(R.string.day_20_ago);
        tabTitles[2] = getString(R.string.day_15_ago);
        tabTitles[3] = getString(R.string.current_day_ago);
        // setOffscreenPageLimit(1) keeps one page on each side of the current one alive.
        viewPager.setCanScroll(true);
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new GoodsPagerFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip takes its titles from the array and follows the pager's pages.
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: on tab 0, tapping tab 2 sets previous to 0 and current to 2, clears tab
                // 0's checks, and then scrolls. The onPageSelected(2) that follows sees a position
                // equal to currentPosition and does nothing, so the clearing runs once.
                previousPosition = currentPosition;
                currentPosition = position;
                stopLoadMore();
                selectedPosition=position;
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears the selection on the page recorded as previous when the page changes.
                if (position != currentPosition) {
                    previousPosition = currentPosition;
                    currentPosition = position;
                    stopLoadMore();
                    selectedPosition=position;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The activity is the click listener, and its onClick handles the tv_next id.
        nextButton.setOnClickListener(this);
    }

    // Clears the goods selection made on the previously shown tab.
    final void stopLoadMore() {
        // There is nothing to look up before the adapter has set the static manager, or after
        // onDestroy has reset it.
        if (fragmentManager != null) {
            GoodsPagerFragment fragment = (GoodsPagerFragment) fragmentManager.findFragmentByTag(getFragmentTag(previousPosition));
            if (fragment != null) {
                List<GoodslistEntity> list = fragment.getSelectedGoods();
                // Each checked entity is unchecked and the fragment's adapter is refreshed, then
                // the list is emptied. Returning to that tab shows no checks, and the next button
                // sees an empty list there.
                if (list.size() != 0) {
                    for(GoodslistEntity entity : list){
                        entity.setChecked(false);
                        fragment.refreshAdapter();
                    }
                     list.clear();
                }
            }
        }
    }
    private void initTitle() {
        findTitleBar().setTitle(getString(R.string.select_recommned_goods));
    }
    @Override
    protected Presenter createPresenter() {
        return null;
    }
    @Override
    public void showLoading() {
        // A new dialog is made only when none is showing, so repeated calls don't stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()){
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(),null);
            loadingDialog.show();
        }
    }
    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }
    @Override
    public void showRetry() {

    }
    @Override
    public void hideRetry() {

    }
    @Override
    public void showError(String message) {
        // A null or empty message is dropped without a toast.
        if(!TextUtils.isEmpty(message)){
            showLongToast(message);
        }
    }
    @Override
    public Context getContext() {
        return SelectRecommendGoodsActivity.this;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                    if(fragmentManager != null){
                        // The tag comes from selectedPosition, so the goods sent are those checked
                        // on the page last selected.
                        GoodsPagerFragment fragment = (GoodsPagerFragment) fragmentManager.findFragmentByTag(getFragmentTag(selectedPosition));
                        List<GoodslistEntity> list=fragment.getSelectedGoods();
                        // With nothing checked, the user gets a prompt instead. Otherwise the list
                        // is wrapped, converted to a Parcelable by PG, and sent along with the
                        // page index (0 to 3) as orderStatus.
                        if(list.size()!=0){
                            HandleSelectGoodsEntity entity=new HandleSelectGoodsEntity();
                            entity.setSelectGoods(list);
                            Intent intent=new Intent(getContext(),SelectRecommendBuyerActivity.class);
                            intent.putExtra("SelectList", PG.convertParcelable(entity));
                            intent.putExtra("orderStatus",selectedPosition);
                            startActivity(intent);
                        }else{
                            showError(getString(R.string.please_select_recommend_goods));
                        }
                    }
                break;
        }
    }
    public String getFragmentTag(int position) {
        // The tag starts as the 30-day tag, so an index outside 0..3, say 7, also yields
        // "DAYS_30". The tags match those that getItem adds fragments under.
        java.lang.String tag = "DAYS_30";
        switch (position) {
            case 0:
                tag = "DAYS_30";
                break;
            case 1:
                tag = "DAYS_20";
                break;
            case 2:
                tag = "DAYS_15";
                break;
            case 3:
                tag = "CURRENTDAYS";
                break;
            default:
                break;
        }
        return tag;
    }
    public class GoodsPagerFragmentAdapter extends FragmentStatePagerAdapter {
        private GoodsPagerFragment fragment;
        private final FragmentManager fragmentManager;
        public GoodsPagerFragmentAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
            // Publishing the manager through the static field is what lets stopLoadMore and
            // onClick look up fragments by tag.
            SelectRecommendGoodsActivity.fragmentManager =fragmentManager;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment for the position and adds it under the same tag
            // getFragmentTag returns. An unknown position leaves the field unchanged and returns
            // whichever fragment was made last, or null if none was.
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            LogUtil.debug(className, "position==" + position);
            switch (position) {
                case TAB_30_DAYS:
                    fragment = new GoodsPagerFragment(TAB_30_DAYS, getContext());
                    beginTransaction.add(fragment, "DAYS_30");
                    break;
                case TAB_20_DAYS:
                    fragment = new GoodsPagerFragment(TAB_20_DAYS, getContext());
                    beginTransaction.add(fragment, "DAYS_20");
                    break;
                case TAB_15_DAYS:
                    fragment = new GoodsPagerFragment(TAB_15_DAYS, getContext());
                    beginTransaction.add(fragment, "DAYS_15");
                    break;
                case TAB_CURRENT_DAYS:
                    fragment = new GoodsPagerFragment(TAB_CURRENT_DAYS, getContext());
                    beginTransaction.add(fragment, "CURRENTDAYS");
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }
}
