/*
 * Shows a seller's orders as eight tabbed pages, one OrderPagerFragment per order status, inside a
 * swipeable pager. onCreate binds the views and calls initTabs, which fills the tab titles,
 * attaches the adapter, opens the page given by the "index" intent extra and links tab taps to
 * page changes. A page-change listener keeps currentPage up to date, and onActivityResult uses it
 * to pass results to the visible page's fragment by its tag. As the presenter's view, it shows a
 * single loading dialog and toasts errors, and stopRefresh broadcasts an UpdateOrderEvent.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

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
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.asynctask.TabLayoutAutoScrollRunnable;
import com.torridex.ddop_seller.asynctask.TabLayoutScrollToBottomRunnable;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.event.UpdateOrderEvent;
import com.torridex.ddop_seller.fragment.OrderPagerFragment;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.IOrderFragmentPresenter;
import com.torridex.ddop_seller.mvp.presenter.orderfragmentpresenter.OrderFragmentPresenter;
import com.torridex.ddop_seller.mvp.view.orderfragmentview.IOrderFragmentView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.tabbar.SViewPager;

import java.io.File;
import java.util.List;

/**
 * 我的订单页面
 */

public class MyOrderActivity extends BaseActivity implements IOrderFragmentView {
    /**
     * Status codes double as pager positions: getItem maps position n to the constant whose value
     * is n, so these eight values must stay 0 to 7 and in tab order.
     */
    public static final int TYPE_ALL = 0;//全部订单
    public static final int TYPE_UNPAY = 1;//待付款订单
    public static final int TYPE_UNDELIVER = 2;//代发货订单
    public static final int TYPE_UNRECEIVE = 3;//待收货订单
    public static final int TYPE_DEAL_CLOSE = 4;//交易关闭
    public static final int TYPE_ORDER_CANCEL = 5;//已取消
    public static final int TYPE_TRADE_REVERSALS = 6;//退货已完成
    public static final int TYPE_RETURNS = 7;//退款
    @Bind(R.id.stl_my_order)
    SlidingTabLayout tabLayout;
    @Bind(R.id.vp_my_order)
    SViewPager viewPager;
    /**
     * Created in initTabs; its getCount follows tabTitles.length.
     */
    OrderPagerFragmentAdapter pagerAdapter;
    /**
     * Last position reported by onPageScrolled; onActivityResult turns it into the fragment tag it
     * forwards results to.
     */
    public int currentPage = 0;
    /**
     * One title per status constant, indexed the same way; its length of 8 sets the page count and
     * is the bound tested when deciding whether to auto-scroll the tabs.
     */
    private final String[] tabTitles = new String[8];
    private String selectedOrderNo;
    private File photoFile;
    private String cameraImagePath;
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 1458;
    private Dialog loadingDialog;

    @Override
    protected Presenter createPresenter() {
        return createOrderFragmentPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_fragment_layout);
        setTitleText(getString(R.string.my_order));
        ButterKnife.bind(this);

        initTabs();
    }


    /**
     * Must run after ButterKnife.bind, since tabLayout and viewPager are null until then.
     */
    private void initTabs() {
        tabTitles[0] = getString(R.string.all);
        tabTitles[1] = getString(R.string.unpay);
        tabTitles[2] = getString(R.string.undeliver);
        tabTitles[3] = getString(R.string.unreceiver);
        tabTitles[4] = getString(R.string.deal_close);
        tabTitles[5] = getString(R.string.order_cancel);
        tabTitles[6] = getString(R.string.trade_reversals);
        tabTitles[7] = getString(R.string.returns);
        viewPager.setCanScroll(true);
        // Keeps two pages on each side of the current one alive, so nearby status lists aren't
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new OrderPagerFragmentAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        //设置ViewPager
        tabLayout.setViewPager(viewPager, tabTitles);
        // The caller passes the page to open as "index"; without it the value is -1.
        int index = getIntent().getIntExtra("index", -1);
        viewPager.setCurrentItem(index, false);
        // Tab taps jump straight to the page without the smooth-scroll animation; reselecting a
        // tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Only onPageScrolled records the position, and it reports the page at the left edge of
        // what is visible, so mid-swipe currentPage may still hold the page being left.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 进入时选中的不是最后一个标签才滚动标签栏
        if (!(index + 1 == tabTitles.length)) {
            // Example: index 7 gives 7 + 1 == 8, so the last tab skips both runnables; index -1 or
            // 0 to 6 queues the first on the tab layout's message queue and the second 900 ms
            // later.
            tabLayout.post(new TabLayoutScrollToBottomRunnable(this));
            tabLayout.postDelayed(new TabLayoutAutoScrollRunnable(this), 900);
        }
    }

    @Override
    public void showOrders(List<OrderListBean.DataEntity.OrderListEntity> dataEntities) {

    }

    @Override
    public void showOrderCount(CountOrderBean.DataEntity order) {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void setRefreshing(boolean refresh) {

    }

    @Override
    public void stopRefresh() {//刷新订单数量
        // Goes out on the shared event bus; this class has no handler for UpdateOrderEvent, so
        // only other subscribers react to it.
        eventBus.post(new UpdateOrderEvent());
    }

    @Override
    public void setLoadingMore(boolean loading) {

    }

    @Override
    public void refreshOrders() {

    }


    protected IOrderFragmentPresenter createOrderFragmentPresenter() {
        return new OrderFragmentPresenter();
    }

    @Override
    public void showLoading() {
        // A new dialog is made only when none exists or the last one has been dismissed, so
        // repeated calls while loading show a single dialog.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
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
    public void showError(String alertMessage) {
        // Empty or null messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(alertMessage))
            showLongToast(alertMessage);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.rl_title_bar_left:
                finish();
                break;
        }
    }

    /**
     * Gives other code the bound tab strip; it is null after onDestroy unbinds.
     */
    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    /*
     * 各种状态订单页
     */
    public class OrderPagerFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Kept to open a transaction in getItem; activity is handed to each fragment it builds.
         */
        FragmentManager fragmentManager;
        MyOrderActivity activity;
        private Fragment currentFragment;

        public OrderPagerFragmentAdapter(FragmentManager fm, MyOrderActivity activity) {
            super(fm);
            fragmentManager = fm;
            this.activity = activity;
        }

        /**
         * The pager calls this only for positions below getCount, 0 to 7, so each call builds a
         * fresh OrderPagerFragment for that status and adds it under its position as a tag; for
         * example, page 3 gets tag "3", the same string onActivityResult builds from currentPage.
         */
        @Override
        public Fragment getItem(int position) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (position) {
                case TYPE_ALL:
                    currentFragment = new OrderPagerFragment(TYPE_ALL, activity);
                    transaction.add(currentFragment, position + "");
                    break;
                case TYPE_UNPAY:
                    currentFragment = new OrderPagerFragment(TYPE_UNPAY, activity);
                    transaction.add(currentFragment, position + "");
                    break;
                case TYPE_UNDELIVER:
                    currentFragment = new OrderPagerFragment(TYPE_UNDELIVER, activity);
                    transaction.add(currentFragment, position + "");
                    break;
                case TYPE_UNRECEIVE:
                    currentFragment = new OrderPagerFragment(TYPE_UNRECEIVE, activity);
                    transaction.add(currentFragment, position + "");
                    break;
                case TYPE_DEAL_CLOSE:
                    currentFragment = new OrderPagerFragment(TYPE_DEAL_CLOSE, activity);
                    transaction.add(currentFragment, position + "");
                    break;
                case TYPE_ORDER_CANCEL:
                    currentFragment = new OrderPagerFragment(TYPE_ORDER_CANCEL, activity);
                    transaction.add(currentFragment, position + "");
                    break;
                case TYPE_TRADE_REVERSALS:
                    currentFragment = new OrderPagerFragment(TYPE_TRADE_REVERSALS, activity);
                    transaction.add(currentFragment, position + "");
                    break;
                case TYPE_RETURNS:
                    currentFragment = new OrderPagerFragment(TYPE_RETURNS, activity);
                    transaction.add(currentFragment, position + "");
                    break;
                // Not reached for pager positions; it would return whatever currentFragment held
                // from the previous call.
                default:
                    break;

            }
            return currentFragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }


    /**
     * Forwards results to the fragment of the page last recorded in currentPage; if no fragment
     * carries that tag, the result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(currentPage + "");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the view binder's unbind, clearing tabLayout and viewPager.
        ButterKnife.unbind(this);
    }


}
