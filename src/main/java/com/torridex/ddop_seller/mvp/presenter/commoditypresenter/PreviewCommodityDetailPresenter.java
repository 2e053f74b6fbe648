/*
 * A single shared presenter loads commodity preview data through a model and pushes it to every
 * attached view, keyed by each view's simple class name; the activity and CommodityIntroFragment
 * are the keys it reads. attachView registers a view and creates a fresh model, so it must run
 * before loadPreview, loadPreviewPage or hasPreviewData, and setLoading tears all of that down
 * again. loadPreviewPage first asks the model for the reader's authority level and goes on to
 * handleStatus only when the current level reaches the read level. For status "2", handleStatus
 * asks the model to build zips and passes the result to the intro fragment for download. The busy
 * flag makes loadPreviewPage ignore calls while a zip request is pending.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import android.os.Handler;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.commodityactivity.PreviewCommodityDetailActivity;
import com.torridex.ddop_seller.domain.AuthorityBean;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.domain.SkuListBean;
import com.torridex.ddop_seller.domain.WrapPhotoRequestParams;
import com.torridex.ddop_seller.domain.ZIPBean;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.fragment.CommodityIntroFragment;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.commoditymodel.IPreviewCommodityDetailModel;
import com.torridex.ddop_seller.mvp.model.commoditymodel.PreviewCommodityDetailModel;
import com.torridex.ddop_seller.mvp.view.commodityview.IPreviewCommodityDetailView;
import com.torridex.ddop_seller.utils.FileHelper;
import com.torridex.ddop_seller.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PreviewCommodityDetailPresenter implements IPreviewCommodityDetailPresenter {

    /**
     * Handler() binds to the looper of the thread that initializes this class, which happens on
     * the first getInstance call, so that call must come from a thread with a Looper; the delayed
     * runnable in showPreviewDetails runs there.
     */
    private static Handler handler = new Handler();
    /**
     * Set by handleStatus and cleared by the authority and zip callbacks and by setLoading; while
     * it is true, loadPreviewPage returns without doing anything.
     */
    boolean busy;

    private IPreviewCommodityDetailModel model;
    /**
     * Attaching a second view of the same class replaces the first; a lookup for a view that was
     * never attached returns null.
     */
    Map<String, IPreviewCommodityDetailView> views = new HashMap<>();
    /**
     * Holds the list last shown; loadPreviewPage indexes it by position and setLoading uses it to
     * find download tasks before clearing it.
     */
    public List<CommodityDetail> commodityDetails;
    private boolean attached;
    private int maxLevel;
    private double maxPrice;
    private int minLevel;
    private double minPrice;
    private int removedCount;
    private HashMap<SkuListBean, Integer> skuQuantities = new HashMap<>();
    private HashMap<SkuListBean, Integer> skuStocks = new HashMap<>();
    private double totalPrice;
    private boolean changed;

    private PreviewCommodityDetailPresenter() {
    }


    /**
     * The holder class is only initialized on the first getInstance call, and JVM
     * class-initialization rules make the creation of the instance happen once, even across
     * threads.
     */
    private static class LazyHolder {
        private static final PreviewCommodityDetailPresenter instance = new PreviewCommodityDetailPresenter();
    }

    public static final PreviewCommodityDetailPresenter getInstance() {
        return LazyHolder.instance;
    }

    @Override
    public void attachView(IPreviewCommodityDetailView view) {
        views.put(view.getClass().getSimpleName(), view);
        // Each attach creates a new model and drops the one from any earlier attach.
        model = new PreviewCommodityDetailModel();
        attached = true;
    }

    // Resets the state, removes the download tasks of the shown goods and drops all views.
    @Override
    public void setLoading(boolean loading) {
        attached = false;
        minPrice = 0;
        maxPrice = 0;
        maxLevel = 0;
        minLevel = 0;
        removedCount = 0;
        skuStocks.clear();
        skuQuantities.clear();
        changed = false;
        busy = false;
        if (commodityDetails != null) {
            DownloadManager downloadManager = ZJSJApplication.getInstance().getDownloadManager();
            for (CommodityDetail commodityDetail : commodityDetails) {
                // Each goods number has two download tasks, with ids built by FileHelper.getTaskId
                // from the suffixes "0" and "1"; both are looked up and removed.
                String TID = FileHelper.getTaskId(commodityDetail.getGoodsNo(), "0");
                String SHEET_TID = FileHelper.getTaskId(commodityDetail.getGoodsNo(), "1");
                LogUtil.debug("Presenter", "wantoremove  " + TID + "  " + SHEET_TID);
                final DownloadTask task = downloadManager.getTask(TID);
                final DownloadTask taskExcel = downloadManager.getTask(SHEET_TID);
                if (task != null)
                LogUtil.debug("Presenter", "remove" + task.getId() + task.getName());
                if (taskExcel != null)
                LogUtil.debug("Presenter", "remove" + taskExcel.getId() + taskExcel.getName());
                downloadManager.removeTask(task, null);
                downloadManager.removeTask(taskExcel, null);
            }
            // Clears the list object itself, which is the same object that showPreviewDetails
            // received or that the model returned.
            commodityDetails.clear();
        }
        views.clear();
        // After this, attachView must run again before any load method, since they all call
        // through the model.
        model = null;
    }

    @Override
    public void loadPreview(final String goodsNo) {
        // The activity view must be attached, because loading, error and hide calls all go to it.
        views.get(PreviewCommodityDetailActivity.class.getSimpleName()).showLoading();
        model.loadPreviewDetail(views.get(PreviewCommodityDetailActivity.class.getSimpleName()).getContext(), goodsNo, new DefaultPresenterCallBack<List<CommodityDetail>>() {
            @Override
            public void onSuccess(List<CommodityDetail> response) {
                // With more than one item, entries with goods status "3" are left out
                if (response.size() > 1) {
                    // Example: statuses ["1", "3", "2"] become ["1", "2"], while a single item
                    // with status "3" is kept.
                    for (Iterator<CommodityDetail> iterator = response.iterator(); iterator.hasNext(); ) {
                        if (TextUtils.equals("3", iterator.next().getGoodsStatus())) {
                            iterator.remove();
                        }
                    }
                }
                // If filtering removes every entry, only the activity gets the all-unsold error
                // and no view gets a preview.
                if (response.size() > 0) {
                    commodityDetails = response;

                    for (Map.Entry<String, IPreviewCommodityDetailView> entry : views.entrySet()) {
                        entry.getValue().showPreview(response);
                    }
                } else {

                    views.get(PreviewCommodityDetailActivity.class.getSimpleName()).showError(ZJSJApplication.getInstance().getString(R.string.all_commodity_unsale));
                }

                // Loading is hidden in both branches.
                views.get(PreviewCommodityDetailActivity.class.getSimpleName()).hideLoading();

            }

            @Override
            public void onFailure(String error) {
                views.get(PreviewCommodityDetailActivity.class.getSimpleName()).hideLoading();
                views.get(PreviewCommodityDetailActivity.class.getSimpleName()).showError(error);
            }
        });
    }


    @Override
    public void showPreviewDetails(final List<CommodityDetail> commodityDetails) {
        // Stored at once so that loadPreviewPage can index the list before the delayed display
        // runs.
        this.commodityDetails = commodityDetails;
        views.get(PreviewCommodityDetailActivity.class.getSimpleName()).showLoading();
        // After 500 ms the runnable reads the field and the view map as they are then, so a later
        // call or a setLoading in between changes what is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, IPreviewCommodityDetailView> entry : views.entrySet()) {
                    entry.getValue().showPreview(PreviewCommodityDetailPresenter.this.commodityDetails);
                }
                views.get(PreviewCommodityDetailActivity.class.getSimpleName()).hideLoading();
            }
        }, 500);
    }

    @Override
    public void loadPreviewPage(final String status, final int position) {
        // The position is not checked against the list size.
        if (busy || commodityDetails == null)
            return;
        // Captured once so that both callbacks hide loading on the same view.
        final IPreviewCommodityDetailView view = views.get(PreviewCommodityDetailActivity.class.getSimpleName());
        view.showLoading();

        model.loadAuthority(views.get(PreviewCommodityDetailActivity.class.getSimpleName()).getContext(), commodityDetails.get(position).getGoodsNo(), status, new DefaultPresenterCallBack<AuthorityBean>() {
            @Override
            public void onSuccess(AuthorityBean response) {
                // A null response returns without hiding loading.
                if (response == null)
                    return;
                busy = false;
                // Both levels are strings parsed with Integer.valueOf, and a non-numeric value
                // throws NumberFormatException. For example, current "3" with read "3" goes on to
                // handleStatus, while current "2" with read "3" opens the permission dialog.
                if (Integer.valueOf(response.getCurrentLevel()) >= Integer.valueOf(response.getReadLevel())) {
                    handleStatus(status, view, position);
                } else {
                    ((PreviewCommodityDetailActivity) views.get(PreviewCommodityDetailActivity.class.getSimpleName())).showPermissionDialog(response, status);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                busy = false;
                view.hideLoading();
                // Failures are shown on the intro fragment, not on the activity.
                views.get(CommodityIntroFragment.class.getSimpleName()).showError(error);
            }
        });

    }

    /**
     * Only status "2" sends a request; "3" and "4" just set busy, and any other status changes
     * nothing.
     */
    final void handleStatus(String status, final IPreviewCommodityDetailView view, int position) {
        final IPreviewCommodityDetailView introView;
        switch (status) {
            case "2":
                // Set before the request, so loadPreviewPage ignores calls until one of the zip
                // callbacks clears the flag.
                busy = true;
                introView = views.get(CommodityIntroFragment.class.getSimpleName());
                final IPreviewCommodityDetailView activityView = views.get(PreviewCommodityDetailActivity.class.getSimpleName());
                introView.showLoading2();
                activityView.showLoading2();
                // One request item, for the goods at the given position, with download type "3".
                List<WrapPhotoRequestParams> idsList = new ArrayList<>();
                WrapPhotoRequestParams param = new WrapPhotoRequestParams();
                param.goodsNo = (commodityDetails.get(position).getGoodsNo());
                param.downLoadType = "3";
                idsList.add(param);
                model.createZips(views.get(PreviewCommodityDetailActivity.class.getSimpleName()).getContext(), idsList, new DefaultPresenterCallBack<List<ZIPBean>>() {
                    @Override
                    public void onSuccess(List<ZIPBean> zipBeen) {
                        busy = false;
                        view.hideLoading();
                        ((CommodityIntroFragment) views.get(CommodityIntroFragment.class.getSimpleName())).requestDownload(zipBeen);
                    }

                    @Override
                    public void onFailure(String error) {
                        busy = false;
                        view.hideLoading();
                        // Errors come as "code;message"; codes 120 and 107 are shown by the activity
                        String[] split = error.split(";");
                        if (split.length == 2 && TextUtils.equals("120", split[0])) {
                            ((PreviewCommodityDetailActivity) views.get(PreviewCommodityDetailActivity.class.getSimpleName())).showDownloadError(split[0], split[1]);
                        } else if (split.length == 2 && TextUtils.equals("107", split[0])) {
                            ((PreviewCommodityDetailActivity) views.get(PreviewCommodityDetailActivity.class.getSimpleName())).showDownloadError(split[0], split[1]);
                        } else {
                            views.get(PreviewCommodityDetailActivity.class.getSimpleName()).showError(error);
                        }
                    }
                });

                break;
            case "3":
                busy = true;
                // For "3" and "4" busy stays true until setLoading, so loadPreviewPage does
                // nothing until then.
                break;
            case "4":
                busy = true;
                break;
        }
    }

    @Override
    public boolean hasPreviewData() {
        // Delegates to the model, so attachView must have run first.
        return model.isLastDownload();
    }
}
