/*
 * Shows one seller's shop home: a blurred header picture, the shop title, a commodity grid with
 * pull-to-refresh and load-more, and a category panel made of a tab bar over a view pager.
 * onCreate binds the views and reads the user saved in the application. It then either shows the
 * closed-shop notice or asks the presenter for commodities and categories, and the presenter
 * answers through the ISellerShopHomeView callbacks below. structureNo, sortKey and
 * categorySelected hold the current filter, and every refresh or load-more request reads them.
 * initTabBar mirrors whether the category panel is visible and is flipped by panel taps, grid
 * touches and category choices.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.commodityactivity.PreviewCommodityDetailActivity;
import com.torridex.ddop_seller.adapter.CommodityGridViewAdapter;
import com.torridex.ddop_seller.adapter.SingleMerchantTabBarAdapter;
import com.torridex.ddop_seller.adapter.TabbarRecyclerViewAdapter;
import com.torridex.ddop_seller.asynctask.HandleBlurBitmapAsyncTask;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.CommodityBean;
import com.torridex.ddop_seller.domain.CommodityGoodsBean;
import com.torridex.ddop_seller.domain.FeeInfoBean;
import com.torridex.ddop_seller.domain.ShopData;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.domain.WrapBlurFile;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.sellershophomemodel.SellerShopHomeModel;
import com.torridex.ddop_seller.mvp.model.sellershophomemodel.SellerShopHomeModelUtil;
import com.torridex.ddop_seller.mvp.presenter.sellershophomepresenter.ISellerShopHomePresenter;
import com.torridex.ddop_seller.mvp.presenter.sellershophomepresenter.SellerShopHomePresenter;
import com.torridex.ddop_seller.mvp.view.sellershophomeview.ISellerShopHomeView;
import com.torridex.ddop_seller.utils.Constants;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.AutoAdaptHeaderViewGroup;
import com.torridex.ddop_seller.widget.NoDataReminder;
import com.torridex.ddop_seller.widget.ThumbnailView;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;
import com.torridex.ddop_seller.widget.dialog.ShopDetailDialog;
import com.torridex.ddop_seller.widget.postprocessor.ImageBlurProcessor;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.loadmore.GridViewHandler;
import com.torridex.ddop_seller.widget.tabbar.IndicatorViewPager;
import com.torridex.ddop_seller.widget.tabbar.OnTransitionTextListener;
import com.torridex.ddop_seller.widget.tabbar.SViewPager;
import com.torridex.ddop_seller.widget.tabbar.ScrollIndicatorView;

import java.io.File;
import java.util.List;

/**
 * 类功能：单个商店的主页(带有分类)
 */
public class SellerShopHomeActivity extends BaseActivity implements HandleBlurBitmapAsyncTask.BlurPicsCallBack, ISellerShopHomeView {
    /**
     * Header background. bindShopHeader loads a blurred picture into it, and onBlurred can replace
     * that picture with a locally blurred file.
     */
    @Bind(R.id.iv_background)
    SimpleDraweeView backgroundView;
    /**
     * Commodity grid. Its adapter is created on the first showCommodities call.
     */
    @Bind(R.id.rv_singlemerchant)
    GridView gridView;
    /**
     * Wraps the grid. loadShopData installs its refresh and load-more handlers, and hideLoading
     * and stopRefresh end its refresh animation.
     */
    @Bind(R.id.pull_singlemerchant)
    PtrClassicFrameLayout pullRefresh;
    @Bind(R.id.tv_shopdetail)
    EnCipherTextView shopDetailText;
    @Bind(R.id.tv_shopCategory)
    EnCipherTextView shopCategoryText;
    @Bind(R.id.postage)
    EnCipherTextView postageText;
    @Bind(R.id.tv_noGoods)
    NoDataReminder noGoodsView;

    @Bind(R.id.rl_title_left)
    RelativeLayout backLayout;
    @Bind(R.id.rl_title_center)
    RelativeLayout titleCenter;
    @Bind(R.id.tv_title_title)
    TextView titleText;
    @Bind(R.id.ll_title)
    AutoAdaptHeaderViewGroup titleRoot;

    /**
     * Category panel. Its visibility is kept in step with initTabBar by togglePanel and by the
     * closing branches in onClick.
     */
    @Bind(R.id.ll_selector)
    LinearLayout selectorLayout;
    @Bind(R.id.tab_bar)
    ScrollIndicatorView tabBar;
    @Bind(R.id.view_pager)
    SViewPager viewPager;

    @Bind(R.id.fl_shopdetail)
    FrameLayout shopDetailLayout;
    @Bind(R.id.fl_shopcategory)
    FrameLayout shopCategoryLayout;
    @Bind(R.id.fl_postage)
    FrameLayout postageLayout;

    /**
     * Replaced by a new instance on every bindCategoryTabs call and shared with that call's tab
     * bar adapter.
     */
    SellerShopHomeModelUtil modelUtil;

    /**
     * Shown instead of loading data when the user's operateStatus is "1".
     */
    @Bind(R.id.ll_stop_shop)
    LinearLayout stopShopLayout;
    @Bind(R.id.tv_stop_time)
    TextView stopTimeText;
    /**
     * Shown when the grid handler reports hasReachedTop as true, and hidden 200 ms after a tap on
     * it.
     */
    @Bind(R.id.tv_return_top)
    ThumbnailView goTopView;

    SingleMerchantTabBarAdapter tabBarAdapter;
    IndicatorViewPager indicatorViewPager;
    CommodityGridViewAdapter gridViewAdapter;

    UserBean user;
    String structureNo;//默认选中"全部"分类的structureNo是null
    /**
     * Set only by the first showCommodities call. Later calls leave it unchanged, and item clicks
     * check their positions against it.
     */
    List<CommodityBean> commodities;
    /**
     * Null until showCommodityGoods runs. While it is null, a category tap requests the
     * categories; once it is set, an empty list makes the tap show an error instead of opening the
     * panel.
     */
    private List<CommodityGoodsBean.DataEntity> categoryList;
    /**
     * The goods number opened by the postage item. It is filled by showShopTitle or showFeeInfo;
     * while it is empty, a postage tap requests the fee info first.
     */
    private String goodsNo;
    /**
     * True while selectorLayout is visible.
     */
    boolean initTabBar = false;
    private boolean flag = true;
    /**
     * True after a category tab item is picked, false again when the pager returns to page 0. It
     * is passed along with every commodity request.
     */
    boolean categorySelected = false;
    /**
     * Runs the delayed hiding of the go-top view on the main thread.
     */
    Handler handler = new Handler();
    /**
     * An empty string while all commodities are shown; set to "0" when a category is picked.
     */
    String sortKey = "";
    private Dialog loadingDialog;
    private ShopData shopData;

    @Override
    protected Presenter createPresenter() {
        // Delegates to buildPresenter, so a subclass can supply another presenter by overriding
        // that protected method.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.fragment_sellershophome);
        // Must run before the calls below, because all of them touch the bound view fields.
        ButterKnife.bind(this);
        // The base title bar is hidden because this layout carries its own title views (titleRoot,
        // titleText, backLayout).
        findTitleBar().setVisibility(View.GONE);
        loadUserInfo();
        bindClickListeners();
        setupTabBar();
    }

    /**
     * Loads nothing when the application holds no UserBean, leaving user null. With operateStatus
     * "1", it shows the closed notice with closeStartTime and closeEndTime joined by "-" and skips
     * all requests. Any other status starts the data loading. The header is bound in both
     * branches.
     */
    private void loadUserInfo() {
        Object savedUserBean = ZJSJApplication.getInstance().getUserBean();
        if (savedUserBean != null && savedUserBean instanceof UserBean) {
            user = (UserBean) savedUserBean;
            if ("1".equals(user.operateStatus)) {
                stopShopLayout.setVisibility(View.VISIBLE);
                stopShopLayout.setFocusable(true);
                stopTimeText.setText(user.closeStartTime + "-" + user.closeEndTime);
            } else {
                showLoading();
                loadShopData();
            }
            bindShopHeader();
        }
    }

    /**
     * Installs the refresh and load-more handlers and then sends the first commodity request and
     * the category request together. Both handlers read structureNo, sortKey and categorySelected
     * at the moment they fire, so they follow whichever filter was chosen last.
     */
    private void loadShopData() {
        showLoading();
        pullRefresh.setLoadMoreEnable(true);
        pullRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is enabled again here because setLoadingMore(true) disables it when no
                // further pages remain.
                pullRefresh.setLoadMoreEnable(true);
                ((ISellerShopHomePresenter) presenter).refreshCommodities(user.merchantNo, structureNo, sortKey, categorySelected);
            }
        });

        pullRefresh.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                pullRefresh.setLoadMoreEnable(true);
                ((ISellerShopHomePresenter) presenter).loadMoreCommodities(user.merchantNo, structureNo, sortKey, categorySelected);
            }
        });

        ((ISellerShopHomePresenter) presenter).refreshCommodities(user.merchantNo, structureNo, sortKey, categorySelected);

        ((ISellerShopHomePresenter) presenter).loadCommodityGoods(user.merchantNo);
    }

    /**
     * Attaches ImageBlurProcessor as a Fresco postprocessor, so the picture is blurred after
     * decoding and before display. An empty pictureUrl leaves the view as it is. Only a null user
     * falls back to login_bg.
     */
    private void bindShopHeader() {
        if (user != null) {
            titleText.setText(user.merchantName);
            if (!TextUtils.isEmpty(user.pictureUrl)) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.pictureUrl))
                        .setPostprocessor(ImageBlurProcessor.getInstance())
                        .build();
                PipelineDraweeControllerBuilder builder =
                        Fresco.newDraweeControllerBuilder().setImageRequest(request);
                AbstractDraweeController controller = builder.build();
                backgroundView.setController(controller);
            }
        } else {
            backgroundView.setImageResource(R.mipmap.login_bg);
        }
    }

    /**
     * Routes the five taps to onClick.
     */
    private void bindClickListeners() {
        shopDetailLayout.setOnClickListener(this);
        shopCategoryLayout.setOnClickListener(this);
        postageLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        goTopView.setOnClickListener(this);
        // While the panel is open, a finger lift on the grid closes the panel and returns true.
        // That consumes the event, so the grid does not also handle the tap.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean b = false;
                if ((event.getAction() == MotionEvent.ACTION_UP) && initTabBar) {
                    togglePanel();
                    b = true;
                }
                return b;
            }
        });
    }

    /**
     * Flips initTabBar and the panel's visibility together. bringToFront keeps the opened panel
     * drawn above its siblings.
     */
    final void togglePanel() {
        if (!initTabBar) {
            initTabBar = true;
            selectorLayout.setVisibility(View.VISIBLE);
            selectorLayout.bringToFront();
        } else {
            initTabBar = false;
            selectorLayout.setVisibility(View.GONE);
        }
    }

    private void setupTabBar() {
        // Both transition colours are white, so tab text keeps one colour while tabs change.
        tabBar.setOnTransitionListener(new MyOnTransitionTextListener()
                                               .setColors(getContext(), R.color.white, R.color.white));
        tabBar.setSplitAuto(false);
        tabBar.setAlpha(0.85f);
        viewPager.setAlpha(0.95f);
        // Links the tab bar and the pager. The adapter is attached later, in bindCategoryTabs,
        // once categories have arrived.
        indicatorViewPager = new IndicatorViewPager(tabBar, viewPager);
    }

    protected ISellerShopHomePresenter buildPresenter() {
        return new SellerShopHomePresenter(this, new SellerShopHomeModel());
    }

    /**
     * A new dialog is created only when none is showing, so the back-to-back calls in loadUserInfo
     * and loadShopData give one visible dialog.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
            loadingDialog.show();
        }
    }

    /**
     * Also ends any pull-to-refresh animation, so every callback that hides loading stops both
     * indicators.
     */
    @Override
    public void hideLoading() {
        if (pullRefresh != null) {
            pullRefresh.refreshComplete();
        }
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    /**
     * Null or empty messages are dropped.
     */
    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showLongToast(msg);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Dispatches the taps registered in bindClickListeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_shopdetail:
                if (initTabBar) {
                    initTabBar = false;
                    selectorLayout.setVisibility(View.GONE);
                }
                if (user != null) {
                    showShopDetailDialog(user);
                }
                break;
            // The first tap before categories arrive only requests them. showCommodityGoods stores
            // the list but does not open the panel, so a second tap is needed to open it.
            case R.id.fl_shopcategory:
                if (categoryList != null) {
                    if (categoryList.size() == 0) {
                        showError("暂无分类");
                    } else {
                        togglePanel();
                    }
                } else {
                    showLoading();
                    ((ISellerShopHomePresenter) presenter).loadCommodityGoods(user.merchantNo);
                }
                break;
            // With goodsNo known, this opens the detail screen directly. Otherwise it requests the
            // fee info, and showFeeInfo opens the same screen with request code 9.
            case R.id.fl_postage:
                if (initTabBar) {
                    initTabBar = false;
                    selectorLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(goodsNo)) {
                    Intent i = new Intent(getContext(), PreviewCommodityDetailActivity.class);
                    i.putExtra("goodsNo", goodsNo);
                    startActivityForResult(i, 9);
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.zoomout);
                } else {
                    showLoading();
                    ((ISellerShopHomePresenter) presenter).loadFeeInfo(user.merchantNo);
                }
                break;

            case R.id.rl_title_left:
                this.finish();
                break;
            // Starts a smooth scroll to the first item and hides the button after a 200 ms delay.
            case R.id.tv_return_top:
                gridView.smoothScrollToPosition(0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goTopView.setVisibility(View.INVISIBLE);
                    }
                }, 200);
                break;
        }
    }

    /**
     * Fills the dialog from the user bean. The address is province, city, county and detail
     * address joined with no separators, and the stall number is prefixed with the shop_stallNo
     * string. Touches outside the dialog do not cancel it; the close callback dismisses it.
     */
    private void showShopDetailDialog(UserBean user) {
        final ShopDetailDialog dialog = new ShopDetailDialog(getContext());
        dialog
                .setTitle(user.merchantName)
                .setStallNo(getString(R.string.shop_stallNo) + user.stallNo)
                .setAddress(user.provinceName + user.cityName + user.countyName + user.detailAddress)
                .setCategory(user.categoryName)
                .setPhone(user.mobilePhone)
                .setWeichat(user.wechatNo)
                .setDescription(user.description)
                .setAnimStyle(R.style.myDialogAnim);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallBack(new ShopDetailDialog.CallBack() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Only the first blurred file is shown, loaded from Constants.BLUR_FILE_DIR. An empty list changes
     * nothing.
     */
    @Override
    public void onBlurred(List<WrapBlurFile> outFiles) {
        if (outFiles.size() > 0 && backgroundView != null) {
            File file = new File(Constants.BLUR_FILE_DIR, outFiles.get(0).fileName);
            // The file is handed to ImageLoader as a file URI string.
            ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), backgroundView);
        }
    }

    /**
     * The first call wraps the given list in a new adapter and installs the item-click and
     * scroll-top listeners. Later calls ignore the passed list and only notify the adapter, so
     * only changes made to the first list are displayed. Every call ends the load-more and loading
     * indicators.
     */
    @Override
    public void showCommodities(List<CommodityBean> commodities, boolean hasMore) {
        if (gridViewAdapter == null) {
            this.commodities = commodities;
            gridViewAdapter = new CommodityGridViewAdapter(getContext(), commodities);
            gridView.setAdapter(gridViewAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions at or beyond the stored list's size are ignored.
                    if (position < commodities.size()) {
                        CommodityBean bean = gridViewAdapter.getItem(position);
                        if (!TextUtils.isEmpty(bean.getGoodsNo())) {
                            Intent i = new Intent(getContext(), PreviewCommodityDetailActivity.class);
                            i.putExtra("goodsNo", bean.getGoodsNo());
                            // Uses request code 9, the same code as the postage path.
                            startActivityForResult(i, 9);
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.zoomout);
                        }
                    }
                }
            });

            // The scroll-top listener is installed only when the pull layout provides a grid
            // handler.
            if (pullRefresh.getGridViewHandler() != null)
                pullRefresh.getGridViewHandler().setOnScrollTopListener(new GridViewHandler.OnScrollTopListener() {
                    @Override
                    public void onScrollTopChanged(boolean hasReachedTop) {
                        if (hasReachedTop) {
                            goTopView.setVisibility(View.VISIBLE);
                        } else {
                            goTopView.setVisibility(View.GONE);
                        }
                    }
                });
        } else {
            gridViewAdapter.notifyDataSetChanged();
        }
        pullRefresh.loadMoreComplete(true);
        hideLoading();
    }

    @Override
    public void stopRefresh() {
        if (pullRefresh != null) {
            pullRefresh.refreshComplete();
        }
    }

    /**
     * Marks the pull layout as having no more data.
     */
    @Override
    public void setRefreshing(boolean value) {
        if (pullRefresh != null) {
            pullRefresh.setNoMoreData();
        }
    }

    @Override
    public void showShopTitle(String title) {
        // The given string is stored as goodsNo, which the postage tap then opens.
        goodsNo = title;
    }

    /**
     * Passes value on to removeLoadMoreView and leaves load-more enabled only when value is false.
     * Refreshes and category changes enable it again.
     */
    @Override
    public void setLoadingMore(boolean value) {
        if (pullRefresh != null) {
            pullRefresh.removeLoadMoreView(value);
            pullRefresh.setLoadMoreEnable(!value);
        }
    }

    @Override
    public void showFeeInfo(FeeInfoBean.FeeInfoData feeInfo) {
        hideLoading();
        // Keeps goodsNo, so later postage taps open the detail screen without another request.
        goodsNo = feeInfo.goodsNo;
        Intent i = new Intent(this, PreviewCommodityDetailActivity.class);
        i.putExtra("goodsNo", goodsNo);
        startActivityForResult(i, 9);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.zoomout);
    }

    @Override
    public void stopLoadMore() {
        if (pullRefresh != null) {
            pullRefresh.loadMoreComplete(true);
        }
    }

    /**
     * Keeps non-null shop data in the field and always dismisses the loading indicators.
     */
    @Override
    public void showShopData(ShopData shopData) {
        hideLoading();
        if (shopData != null) {
            this.shopData = shopData;
            if (titleText != null) {
            }
        }
    }

    /**
     * A true value shows the no-goods view and makes it focusable and clickable, which keeps
     * touches from reaching the grid below it. A false value hides it again.
     */
    @Override
    public void setHasMore(boolean isEmpty) {
        if (isEmpty && noGoodsView != null) {
            noGoodsView.setVisibility(View.VISIBLE);
            noGoodsView.setFocusable(true);
            noGoodsView.setClickable(true);
        } else if (noGoodsView != null) {
            noGoodsView.setVisibility(View.GONE);
            noGoodsView.setFocusable(false);
            noGoodsView.setClickable(false);
        }
    }

    /**
     * Storing the list lets later category taps open the panel instead of requesting it again.
     */
    @Override
    public void showCommodityGoods(List<CommodityGoodsBean.DataEntity> data) {
        hideLoading();
        categoryList = data;
        bindCategoryTabs(data);
    }

    /**
     * Clears the previous adapter's selection before replacing the adapter. It builds a new util
     * and takes the list getCategoryList returns for this data with null as the second argument.
     * The offscreen limit equals that list's size, so with 4 entries the pager keeps 4 pages on
     * each side alive.
     */
    private void bindCategoryTabs(List<CommodityGoodsBean.DataEntity> data) {
        if (tabBarAdapter != null) {
            tabBarAdapter.unselectEntity();
        }
        modelUtil = new SellerShopHomeModelUtil();
        List<CommodityGoodsBean.DataEntity> grandSons = modelUtil.getCategoryList(data, null);

        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(grandSons.size());
        }

        tabBarAdapter = new SingleMerchantTabBarAdapter(getContext(), viewPager, data, grandSons, modelUtil);
        indicatorViewPager.setAdapter(tabBarAdapter);

        // A picked item switches the filter to its structureNo with sortKey "0", re-enables
        // load-more, refreshes from the first request, and then flips the panel.
        tabBarAdapter.setOnItemClickListener(new TabbarRecyclerViewAdapter.MyRecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(
                    View view, int pagePostion, CommodityGoodsBean.DataEntity entity, int layer) {
                structureNo = entity.getStructureNo();
                showLoading();
                categorySelected = true;
                sortKey = "0";
                pullRefresh.setLoadMoreEnable(true);
                ((ISellerShopHomePresenter) presenter).refreshCommodities(user.merchantNo, entity.getStructureNo(), sortKey, categorySelected);
                togglePanel();
            }
        });

        // Only a return to page 0 triggers loading. It restores the all-commodities filter (null
        // structureNo, empty sortKey, categorySelected false), refreshes, flips the panel and
        // clears the tab selection.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onPageChanged(
                    int previousPosition, int currentPosition) {
                if (0 == currentPosition) {
                    structureNo = null;
                    showLoading();
                    categorySelected = false;
                    sortKey = "";
                    pullRefresh.setLoadMoreEnable(true);
                    ((ISellerShopHomePresenter) presenter).refreshCommodities(user.merchantNo, structureNo, sortKey, categorySelected);
                    togglePanel();
                    tabBarAdapter.resetSelection();
                }
            }
        });
    }

    /**
     * Tells the transition listener which view to treat as the tab text: the category_text view
     * inside each tab item, cast to TextView.
     */
    public class MyOnTransitionTextListener extends OnTransitionTextListener {

        @Override
        public TextView getTextView(View tabItemView, int position) {
            return (TextView) tabItemView.findViewById(R.id.category_text);
        }
    }
}
