/*
 * Shows a preview of one or more commodities. onCreate reads either a goods number or a parcelled
 * CommodityDetail list from the intent, binds views and adds the intro and picture fragments. 200
 * ms later it asks the presenter to load or present that data, and the presenter answers through
 * view callbacks such as showPreview, which fills either the postage block or the window-image
 * pager. Until commodityDetails is set, touches reach only the title bar. The download arrow is
 * laid out only for a logged-in user with no entity list, and DownloadManager callbacks drive its
 * animation and the intro fragment's state.
 */
package com.torridex.ddop_seller.activity.commodityactivity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.view.ViewHelper;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.WebViewActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.AuthorityBean;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.domain.WindowImageListBean;
import com.torridex.ddop_seller.downloader.DownloadListener;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.fragment.CommodityIntroFragment;
import com.torridex.ddop_seller.fragment.CommodityPicFragment;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.IPreviewCommodityDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.PreviewCommodityDetailPresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.IPreviewCommodityDetailView;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.StringUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.utils.WindowUtils;
import com.torridex.ddop_seller.widget.ArrowDownloadButton;
import com.torridex.ddop_seller.widget.BGAFlowLayout;
import com.torridex.ddop_seller.widget.CircleIndicator;
import com.torridex.ddop_seller.widget.TitleHeaderBar;
import com.torridex.ddop_seller.widget.customtextview.DarkTextView;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;
import com.torridex.ddop_seller.widget.dialog.DownloadTipDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnClickL;
import com.torridex.ddop_seller.widget.dialog.PermissionDialog;
import com.torridex.ddop_seller.widget.dialog.TipDialog;
import com.torridex.ddop_seller.widget.slidebottompanel.DarkImageView;
import com.torridex.ddop_seller.widget.slidebottompanel.ObservableScrollView;
import com.torridex.ddop_seller.widget.slidebottompanel.ScrollViewListener;
import com.torridex.ddop_seller.widget.slidebottompanel.SlideBottomPanel;
import com.torridex.ddop_seller.widget.verticalslide.DragLayout;

import me.iwf.photopicker.ViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情预览
 */
public class PreviewCommodityDetailActivity extends BaseActivity implements DownloadListener, IPreviewCommodityDetailView, ScrollViewListener {
    /**
     * Request code used when a window image is tapped. onActivityResult switches only on 17, so
     * results for this code fall through without action.
     */
    public static final int REQUEST_VIEW_PHOTOS = 1;
    @Bind({R.id.first})
    FrameLayout firstContainer;
    @Bind({R.id.second})
    FrameLayout secondContainer;
    @Bind({R.id.draglayout})
    DragLayout dragLayout;
    @Bind({R.id.sbv})
    SlideBottomPanel slideBottomPanel;
    @Bind({R.id.arrow_download_button})
    ArrowDownloadButton mDownload2;
    @Bind({R.id.tv_choose_commodity})
    TextView mChooseCommodity;
    @Bind({R.id.tv_browser_merchant})
    TextView mBrowserMerchant;
    @Bind({R.id.title_header})
    TitleHeaderBar titleBar;
    @Bind({R.id.rl_window})
    RelativeLayout mWindow;
    @Bind({R.id.vp})
    ViewPager mViewPager;
    /**
     * Delay in milliseconds between stopRefresh switching the drag layout to index 1 and its call
     * to onBackPressed.
     */
    private static final long HIDE_DELAY = 300L;
    /**
     * White back arrow built in initViews. It is set as the title bar's custom left view while the
     * bottom panel is expanded and removed on collapse.
     */
    ImageView leftIcon;
    @Bind({R.id.ll_expire_commodity})
    LinearLayout mExpireView;
    @Bind({R.id.sv_postage_view})
    LinearLayout mPostageView;
    @Bind({R.id.fl_intro_postage_amount})
    BGAFlowLayout mFlowLayoutPostage;
    @Bind({R.id.tv_postage_price})
    EnCipherTextView mPostagePrice;
    @Bind({R.id.tv_postage_title})
    TextView mPostageTtile;
    /**
     * The indicator currently attached to mWindow. showWindowImages removes it before creating a
     * new one, so repeated rebuilds replace it instead of stacking indicators.
     */
    CircleIndicator indicator;
    private boolean hasEntityList;
    private PermissionDialog permissionDialog;
    private Dialog loadingDialog;
    /**
     * Set by showPreview for non-postage goods. While it is null, dispatchTouchEvent sends touches
     * only to the title bar.
     */
    private List<CommodityDetail> commodityDetails;
    /**
     * Each instance has its own handler. onDestroy removes all its pending callbacks, which were
     * posted only by this instance.
     */
    private Handler handler = new Handler();
    DownloadTipDialog downloadTipDialog;
    /**
     * Taken from the application in onCreate and set to null in onDestroy. startDownload adds
     * tasks to it with this activity as the listener.
     */
    DownloadManager downloadManager;
    TipDialog tipDialog;
    private DarkTextView titleTextView;
    private CommodityIntroFragment introFragment;
    CommodityPicFragment picFragment;
    /**
     * One inflated SimpleDraweeView per window image, in the same order as the image list.
     * WindowAdapter adds and removes these exact views.
     */
    private ArrayList<ImageView> pageViews;
    /**
     * Views moved and faded by the bottom panel callbacks. layoutBackButton creates the list and
     * adds the download arrow only when it lays the arrow out; otherwise the list stays empty and
     * the panel callbacks do nothing to any view.
     */
    ArrayList<View> animatedViews;
    /**
     * Vertical pixel positions for the animated views. minY is the resting top margin from
     * layoutBackButton, and currentY is kept no lower than minY during drags.
     */
    int currentY, minY;
    /**
     * True from the start of an expand animation until it ends or is cancelled.
     */
    boolean animating;
    /**
     * Expand animation length and per-view start offset in milliseconds. The view at index i
     * starts i * 100 ms after the first.
     */
    long animDuration = 400, animStagger = 100;

    /**
     * URLs of the current window images in pager order, handed to the photo viewer. They are
     * cleared and refilled together with pageViews so both lists keep the same indexes.
     */
    ArrayList<String> picUrls = new ArrayList<String>();

    @Override
    protected Presenter createPresenter() {
        return providePresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply another presenter.
     * The rest of the class casts presenter to IPreviewCommodityDetailPresenter, so any
     * replacement must implement it.
     */
    protected IPreviewCommodityDetailPresenter providePresenter() {
        return PreviewCommodityDetailPresenter.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);
        // Binding must come before layoutBackButton, initViews and setupPanelListeners, because
        // all three use bound views.
        ButterKnife.bind(this);
        downloadManager = ZJSJApplication.getInstance().getDownloadManager();
        // The bar returned by findTitleBar is hidden, and this screen uses the titleBar from its
        // own layout instead.
        findTitleBar().setVisibility(View.GONE);
        if (WindowUtils.supportsTranslucentStatus()) {
            WindowUtils.setTranslucentStatus(this);
        }

        // A missing or empty goodsNo makes the delayed load fall back to the entity list.
        final String goodsNo = getIntent().getStringExtra("goodsNo");

        // A non-null list means the caller passed the details directly. Each element is cast to
        // CommodityDetail, so any other Parcelable type throws ClassCastException here.
        List<Parcelable> parcelableList = getIntent().getParcelableArrayListExtra("entity");
        final List<CommodityDetail> entities;
        if (parcelableList != null) {
            // When details arrive in the intent, layoutBackButton gets false, which hides the
            // download arrow and leaves animatedViews empty.
            layoutBackButton(false);
            hasEntityList = true;
            entities = new ArrayList<>();
            for (Parcelable p : parcelableList) {
                entities.add((CommodityDetail) p);
            }
        } else {
            layoutBackButton(true);
            hasEntityList = false;
            entities = null;
        }

        // initViews must run before setupPanelListeners, which passes titleTextView to the panel.
        // layoutBackButton must already have created animatedViews, which the listeners iterate.
        initViews();
        setupPanelListeners();
        // The presenter call runs 200 ms later on this instance's handler, and onDestroy removes
        // it if the activity ends first. goodsNo takes priority when both goodsNo and entities are
        // present, and an empty entity list leads to no call at all.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(goodsNo)) {
                    ((IPreviewCommodityDetailPresenter) presenter).loadPreview(goodsNo);
                } else if (entities != null && entities.size() > 0) {
                    ((IPreviewCommodityDetailPresenter) presenter).showPreviewDetails(entities);
                }
            }
        }, 200);

        float h = WindowUtils.getStatusBarHeight(getContext());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
        }
    }

    /**
     * Creates animatedViews. For a logged-in user with showBackButton true, it centres the
     * download arrow vertically in the title bar area, adding the status bar height from KitKat
     * on. Example: status bar 60, title bar 150 and icon 90 give minY = 60 + (150 - 90) / 2 = 90.
     * In every other case the arrow is made invisible.
     */
    private void layoutBackButton(boolean showBackButton) {
        animatedViews = new ArrayList<View>();
        if (AccountUtils.isLogin() && showBackButton) {
            animatedViews.add(mDownload2);
            int bottomPadding = getResources().getDimensionPixelSize(R.dimen.icon_height);
            RelativeLayout.LayoutParams flBackLayoutParams = (RelativeLayout.LayoutParams) mDownload2.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int topPadding = WindowUtils.getStatusBarHeight(getContext());
                currentY = minY = topPadding + (getResources().getDimensionPixelSize(R.dimen.title_bar_height) - bottomPadding) / 2;
            } else {
                currentY = minY = (getResources().getDimensionPixelSize(R.dimen.title_bar_height) - bottomPadding) / 2;
            }
            flBackLayoutParams.topMargin = minY;
            mDownload2.setLayoutParams(flBackLayoutParams);
        } else {
            mDownload2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the download arrow. onDownloadStart calls this before starting the arrow animation.
     */
    @Override
    public void showLoading2() {
        mDownload2.reset();
    }

    /**
     * Wires the bottom panel so its drag, expand and collapse callbacks fade, move, show or hide
     * every view in animatedViews. The panel is also given the title text view and those same
     * views to observe.
     */
    private void setupPanelListeners() {
        slideBottomPanel.setOnSBPDragListener(new SlideBottomPanel.OnSBPDragListener() {

            @Override
            public void onPanelDrag(int dis) {
                // Each drag delta is added to currentY once per view, then clamped. Example: minY
                // 90, currentY 100 and a delta of -20 give 80, which is clamped to 90.
                for (View view : animatedViews) {
                    if (view instanceof DarkImageView) {
                        DarkImageView BackgroudImageView = (DarkImageView) view;
                        BackgroudImageView.fadeDisplay(dis);
                        currentY = currentY + dis;
                        if (currentY < minY) {
                            currentY = minY;
                            dis = minY - currentY;
                        }
                    } else if (view instanceof ArrowDownloadButton) {
                        ArrowDownloadButton mDownloadButton = (ArrowDownloadButton) view;
                        mDownloadButton.fadeDisplay(dis);
                        currentY = currentY + dis;
                        if (currentY < minY) {
                            currentY = minY;
                            dis = minY - currentY;
                        }
                    }
                }
                LogUtil.log("DragLayout interceptTouch", "panel Y move" + dis);
            }

            @Override
            public void onPanelExpand(final float depth) {
                // Each view bounces through minY + 90, minY, minY - 50, minY + 10 and back to minY
                // over animDuration, starting animStagger ms after the previous view. With minY 90
                // the path is 180, 90, 40, 100, 90.
                for (int i = 0; i < animatedViews.size(); i++) {
                    final View view = animatedViews.get(i);
                    float yPosition = ViewHelper.getY(view);
                    ValueAnimator backgroudFloatAnimation = ValueAnimator.ofFloat(minY + 90, minY, minY - 50, minY + 10, minY).setDuration(animDuration);
                    backgroudFloatAnimation.setTarget(view);
                    backgroudFloatAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    backgroudFloatAnimation.setStartDelay(animStagger * i);
                    backgroudFloatAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float viewY = (Float) animation.getAnimatedValue();
                            ViewHelper.setY(view, viewY);
                        }
                    });
                    backgroudFloatAnimation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The fade-in and visibility change run at animation start, after the
                            // stagger delay, so later views stay hidden until their own turn.
                            if (view instanceof DarkImageView) {
                                DarkImageView backgroudImageView = (DarkImageView) view;
                                backgroudImageView.fade(true);
                                view.setVisibility(View.VISIBLE);
                                animating = true;
                            } else if (view instanceof ArrowDownloadButton) {
                                ArrowDownloadButton mDownloadButton = (ArrowDownloadButton) view;
                                mDownloadButton.fade(true);
                                view.setVisibility(View.VISIBLE);
                                animating = true;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    backgroudFloatAnimation.start();
                }
                // The white back arrow replaces the title bar's left view while the panel is
                // expanded.
                titleBar.setCustomizedLeftView(leftIcon);
            }

            @Override
            public void onPanelCollapse(final float depth) {
                // Collapse hides the animated views at once, with no animation.
                for (View view : animatedViews) {
                    view.setVisibility(View.INVISIBLE);
                }
                titleBar.removeCustomizedLeftView(leftIcon);
            }

        });
        slideBottomPanel.setObeseverOtherView(titleTextView);
        slideBottomPanel.setObeseverViews(animatedViews.toArray(new View[animatedViews.size()]));
    }

    private float slideRatio = 0.66f;

    /**
     * Builds the title bar, whose left click finishes the activity, and adds the intro fragment to
     * R.id.first and the picture fragment to R.id.second, each tagged by its simple class name. It
     * also registers the drag layout's next-page callback.
     */
    private void initViews() {
        leftIcon = new ImageView(this);
        leftIcon.setImageResource(R.mipmap.fanhuibai);
        titleBar.setTitle(getString(R.string.commodity_detail));
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView = titleBar.getTitleTextView();
        introFragment = new CommodityIntroFragment();
        picFragment = new CommodityPicFragment();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.first, introFragment, introFragment.getClass().getSimpleName())
                .add(R.id.second, picFragment, picFragment.getClass().getSimpleName())
                .commit();

        dragLayout = (DragLayout) findViewById(R.id.draglayout);
        // When the drag layout moves to its next page, this clears two panel layout flags, makes
        // the picture fragment load its pager adapter and asks the panel to lay itself out again.
        dragLayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onShowNextPage() {
                slideBottomPanel.setForbidOnLayout(false);
                slideBottomPanel.setSkuOnLayout(false);
                picFragment.loadPagerAdapter();
                slideBottomPanel.requestLayout();
            }
        });
    }

    /**
     * Dismisses the dialogs and drops every pending callback on this instance's handler, including
     * the delayed load and the stopRefresh back press. It then releases the download manager
     * reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        UIUtils.dismissDialog(permissionDialog);
        handler.removeCallbacksAndMessages(null);
        downloadManager = null;
    }

    /**
     * Back first closes an open bottom panel, scrolling it to the top before hiding it. Only when
     * the panel is already closed does the activity go back.
     */
    @Override
    public void onBackPressed() {
        if (slideBottomPanel.isPanelShowing()) {
            slideBottomPanel.returnTop();
            slideBottomPanel.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Switches the drag layout to index 1, then after HIDE_DELAY runs onBackPressed. That call
     * hides the panel if it is showing and otherwise leaves the screen.
     */
    public void stopRefresh() {
        dragLayout.setIndex(1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, HIDE_DELAY);
    }

    /**
     * Only returns the bottom panel; it starts no loading of its own.
     */
    public SlideBottomPanel stopLoadMore() {
        return slideBottomPanel;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

    }

    /**
     * Each call creates a new dialog and overwrites loadingDialog, so hideLoading dismisses only
     * the most recent one.
     */
    @Override
    public void showLoading() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        loadingDialog.show();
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
        showLongToast(message);
    }

    /**
     * The activity itself serves as the context, for example for the status bar and screen width
     * lookups in this class.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Handles clicks for the download arrow once showPreview registers this listener on it. The
     * arrow asks the presenter for a preview page only for a logged-in user, passing the intro
     * fragment's selected position.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_download_button:
                if (AccountUtils.isLogin()) {
                    ((IPreviewCommodityDetailPresenter) presenter).loadPreviewPage("2", introFragment.getSelectedPosition());
                }
                break;
            case R.id.tv_choose_commodity:
                // Result codes 12 and 11 tell the caller which of the two text buttons closed this
                // screen.
                setResult(12);
                finish();
                break;
            case R.id.tv_browser_merchant:
                setResult(11);
                finish();
                break;
        }
    }

    /**
     * Uses only the first element's goods type. Type "1" shows the postage block with that
     * element's name and price and flags the panel. Any other type stores the list, which unlocks
     * touches, shows the first commodity's window images and enables the arrow click for a
     * logged-in user. An empty list throws IndexOutOfBoundsException at get(0).
     */
    @Override
    public void showPreview(List<CommodityDetail> commodityDetails) {

        if (!TextUtils.isEmpty(commodityDetails.get(0).getGoodsType()) && TextUtils.equals(commodityDetails.get(0).getGoodsType(), "1")) {
            mPostageView.setVisibility(View.VISIBLE);
            slideBottomPanel.setmPostageIsShowing(true);
            titleBar.setTitle(getString(R.string.marchent_postage));
            mPostageTtile.setText(commodityDetails.get(0).getGoodsName());
            mPostagePrice.setText(String.valueOf(commodityDetails.get(0).getPrice()));
        } else {
            this.commodityDetails = commodityDetails;
            showWindowImages(commodityDetails, 0);
            if (AccountUtils.isLogin()) {
                mDownload2.setOnClickListener(this);
            }
            slideBottomPanel.setLoadInfoSuccess(true);
        }
    }

    /**
     * Request code 17 with result 13 is passed on to this activity's caller before finishing. Any
     * other result for 17 is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 17:
                if (resultCode == 13) {
                    setResult(13);
                    finish();
                }
                break;
        }
    }

    /**
     * Fills the reused permission dialog from authorityBean. authType "3", "2" and "4" select the
     * share, download and collect wording, and any other value leaves the wording from an earlier
     * call. Both levels are prefixed with V, so a readLevel of "3" is shown as "V3".
     */
    public void showPermissionDialog(AuthorityBean authorityBean, String authType) {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(this);
        }
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setAnimStyle(R.style.myDialogAnim);

        String currentLevel = authorityBean.getCurrentLevel();
        String integralNum = authorityBean.getIntegralNum();
        String readLevel = authorityBean.getReadLevel();
        int authTypeId = -1;
        switch (authType) {
            case "2":
                authTypeId = 1;
                break;
            case "3":
                authTypeId = 0;
                break;
            case "4":
                authTypeId = 2;
                break;
        }
        switch (authTypeId) {
            case 0:
                permissionDialog.setAuthNeed(getString(R.string.share_auth_mention));
                break;
            case 1:
                permissionDialog.setAuthNeed(getString(R.string.download_auth_mention));
                break;
            case 2:
                permissionDialog.setAuthNeed(getString(R.string.collect_auth_mention));
                break;
        }
        permissionDialog.setAuthNeedLevel("V" + readLevel);
        permissionDialog.setYourLevel("V" + currentLevel);
        // A negative integral number shows the next-month text instead of an amount. A non-numeric
        // string throws NumberFormatException and a null one throws NullPointerException.
        Double integral = Double.valueOf(integralNum);
        if (integral >= 0) {
            permissionDialog.setAuthQuantity(StringUtils.formatNumber(integral.doubleValue(), ",###,##0.00"));
        } else {
            permissionDialog.setAuthQuantity(getString(R.string.next_month));
        }

        // Both buttons open WebViewActivity on a page under GetURL.WEB_BASE_URL with from=app.
        permissionDialog.setCallBack(new PermissionDialog.CallBack() {
            @Override
            public void onUpgradeClick() {
                Intent intent = new Intent(PreviewCommodityDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", GetURL.WEB_BASE_URL + "/privileges.html?from=app");
                startActivity(intent);
            }

            @Override
            public void onRuleClick() {
                Intent intent = new Intent(PreviewCommodityDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", GetURL.WEB_BASE_URL + "/levelRules.html?from=app");
                startActivity(intent);
            }
        });
    }

    /**
     * Only error codes "120" and "107" configure a dialog, each dialog created once and reused.
     * Any other code leaves both dialogs untouched.
     */
    public void showDownloadError(String errorCode, String mention) {
        if (TextUtils.equals("120", errorCode)) {
            if (downloadTipDialog == null) {
                downloadTipDialog = new DownloadTipDialog(this);
            }
            downloadTipDialog.setAnimStyle(R.style.myDialogAnim);
            downloadTipDialog.setTip(mention);
            downloadTipDialog.setTitle(getString(R.string.mention));
            downloadTipDialog.setOnBtnClickListener(new OnBtnClickL() {
                @Override
                public void onClick() {
                }
            });
        } else if (TextUtils.equals("107", errorCode)) {
            if (tipDialog == null) {
                tipDialog = new TipDialog(this);
            }
            tipDialog.setAnimStyle(R.style.myDialogAnim);
            tipDialog.setTip(mention);
            tipDialog.setTitle(getString(R.string.cannot_download));
        }
    }

    /**
     * Registers this activity as the task's listener, so the download callbacks below are
     * delivered here.
     */
    public void startDownload(DownloadTask task) {
        downloadManager.addTask(task, this);
    }

    /**
     * Shows a start toast, resets and then starts the arrow animation, and tells the intro
     * fragment that the download began.
     */
    @Override
    public void onDownloadStart(DownloadTask task) {
        showError(getString(R.string.download_start_mention));
        showLoading2();
        introFragment.onDownloadStart();
        if (mDownload2 != null) {
            mDownload2.startAnimating();
        }
    }

    /**
     * Each progress event marks the intro fragment as downloading. The arrow animation restarts
     * only when the arrow is neither animating nor loading.
     */
    @Override
    public void onDownloadProgress(DownloadTask task, long total, long progress) {
        introFragment.onDownloadStateChanged(true);
        if ((mDownload2 != null && !mDownload2.isAnimating() && !mDownload2.isLoading()) || mDownload2 == null) {
            mDownload2.startAnimating();
        }
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {

    }

    @Override
    public void onDownloadResumed(DownloadTask task) {

    }

    /**
     * Completion clears the intro fragment's downloading state and fills the arrow to 100.
     */
    @Override
    public void onDownloadSuccess(DownloadTask task) {
        introFragment.onDownloadStateChanged(false);
        if (mDownload2 != null) {
            mDownload2.setProgress(100f);
        }
    }

    @Override
    public void onDownloadStop(DownloadTask task) {

    }

    /**
     * Failure is reported only to the intro fragment, and the arrow is left as it is.
     */
    @Override
    public void onDownloadFailed(DownloadTask task) {
        introFragment.onDownloadError();
    }

    @Override
    public void onDownloadCancelled(DownloadTask task) {

    }

    /**
     * Forwards the chosen commodity index to the picture fragment, or does nothing before that
     * fragment exists.
     */
    public void showPicAt(int position) {
        if (picFragment != null) {
            picFragment.setCommodityIndex(position);
        }
    }

    /**
     * Rebuilds the image pager for the commodity at position. It inflates one view and records one
     * URL per window image, sets a new adapter, and pins a fresh circle indicator to the bottom of
     * mWindow. With no images, the pager gets an empty adapter and every child of mWindow is
     * removed.
     */
    public void showWindowImages(List<CommodityDetail> commodityDetails, int position) {
        List<WindowImageListBean> windowImages = commodityDetails.get(position).getWindowImageList();
        if (windowImages != null && windowImages.size() > 0) {
            // pageViews and picUrls are cleared together so their indexes stay aligned with the
            // new image list.
            if (pageViews == null) {
                pageViews = new ArrayList<ImageView>();
            } else {
                pageViews.clear();
                picUrls.clear();
            }
            for (int i = 0; i < windowImages.size(); i++) {
                // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
                WindowImageListBean imageListBean = windowImages.get(i);
                SimpleDraweeView item = (SimpleDraweeView) View
                        .inflate(this, R.layout.item_image, null);
                pageViews.add(item);

                String picUrl = imageListBean.getPicUrl();
                picUrls.add(picUrl);
            }
            mViewPager.setAdapter(new WindowAdapter(windowImages));
            mWindow.removeView(indicator);
            indicator = new CircleIndicator(this);
            indicator.setIndicatorLayoutGravity(CircleIndicator.Gravity.CENTER);
            indicator.setIndicatorBackground(0xFFFFFFFF);
            indicator.setIndicatorSelectedBackground(0xFFFFFFFF);
            // Screens up to 1080 px wide get an indicator radius of 9 and wider screens 12.
            if (WindowUtils.getScreenWidth(getApplicationContext()) <= 1080) {
                indicator.setIndicatorRadius(9f);
            } else {
                indicator.setIndicatorRadius(12f);
            }
            indicator.setIndicatorMargin(WindowUtils.dip2px(this, 7f));
            indicator.setIndicatorMode(CircleIndicator.Mode.OUTSIDE);
            indicator.setIndicatorStroke(true);
            mWindow.addView(indicator);
            indicator.setViewPager(mViewPager);

            RelativeLayout.LayoutParams fLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 100);
            fLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            fLayoutParams.bottomMargin = WindowUtils.dip2px(this, 5f);
            indicator.setLayoutParams(fLayoutParams);
        } else {
            mViewPager.setAdapter(new WindowAdapter(null));
            mWindow.removeAllViews();
        }
    }

    /**
     * Until showPreview stores a non-postage list, touches go only to the title bar, so its back
     * click still works, and the event is reported as consumed. After that, normal dispatch
     * resumes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchTouchEvent = false;
        if (commodityDetails == null) {
            titleBar.dispatchTouchEvent(ev);
            dispatchTouchEvent = true;
        } else {
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
        }
        return dispatchTouchEvent;
    }

    /**
     * Pager adapter whose pages are the prebuilt views in pageViews, matched to windowImages by
     * index. A null list becomes an empty one, so getCount returns 0.
     */
    class WindowAdapter extends PagerAdapter {

        private List<WindowImageListBean> windowImages;

        public WindowAdapter(List<WindowImageListBean> windowImages) {
            if (windowImages != null) {
                this.windowImages = windowImages;
            } else {
                this.windowImages = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return windowImages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its view, so an identity check matches what instantiateItem
            // returns.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The bound check skips removal when pageViews has since been cleared or shortened by
            // a later rebuild.
            if (position < pageViews.size()) {
                ((ViewPager) container).removeView(pageViews.get(position));
            }
        }

        /**
         * Adds the prebuilt view for position and loads its image URL into it. A tap opens the
         * photo viewer at that index with all the current URLs.
         */
        @Override
        public Object instantiateItem(View container, final int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            ((SimpleDraweeView) pageViews.get(position)).setImageURI(Uri.parse(windowImages.get(position).getPicUrl()));
            (pageViews.get(position)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ViewPagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putStringArrayListExtra("photos", picUrls);
                    startActivityForResult(intent, REQUEST_VIEW_PHOTOS);
                }
            });
            return pageViews.get(position);
        }
    }

}
