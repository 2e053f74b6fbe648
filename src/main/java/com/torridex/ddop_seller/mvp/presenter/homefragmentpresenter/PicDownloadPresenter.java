/*
 * Presenter shared by the picture-download screens. A single lazily created instance keeps each
 * attached view in a map keyed by its class's simple name, and casts entries to the concrete
 * activity and fragment types. loadDownloadPermission fetches the merchant's quota and flags. It
 * then shows quota data, or, when tasks are running or the flag is not "0", fills the finished and
 * running lists from the download manager's provider. refresh and loadMore page through the
 * download catalogue and turn each item's zip entries into DownloadTask objects for
 * AllDownloadFragment, while canDownload and consumeQuota read and spend the cached quota.
 * attachView must run before any request, because it creates both models.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.homeactivity.PicDownloadActivity;
import com.torridex.ddop_seller.domain.DownloadBean;
import com.torridex.ddop_seller.domain.DownloadInfoBean;
import com.torridex.ddop_seller.domain.GetDownloadInfoBean;
import com.torridex.ddop_seller.domain.PayDownloadBean;
import com.torridex.ddop_seller.domain.ZIPBean;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.fragment.AlreadyDownloadFragment;
import com.torridex.ddop_seller.fragment.AllDownloadFragment;
import com.torridex.ddop_seller.fragment.DownloadingFragment;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IPicDownloadModel;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.PicDownloadModel;
import com.torridex.ddop_seller.mvp.model.paymodel.IPayToDownloadModel;
import com.torridex.ddop_seller.mvp.model.paymodel.PayToDownloadModel;
import com.torridex.ddop_seller.mvp.view.home.IPicDownloadView;
import com.torridex.ddop_seller.utils.FileHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicDownloadPresenter implements IPicDownloadPresenter {

    private IPayToDownloadModel payDownloadModel;
    private IPicDownloadModel downloadModel;
    /**
     * Keyed by getClass().getSimpleName(), so attaching a second view of the same class replaces
     * the first, and a lookup for a class that never attached yields null.
     */
    Map<String, IPicDownloadView> views = new HashMap<>();
    /**
     * Set from downloadNum on each permission response; canDownload treats -1 as unlimited, and
     * consumeQuota leaves -1 unchanged.
     */
    int remainingQuota;//剩余下载量
    /**
     * When a short page arrives and the list already holds at least this many items, load-more is
     * turned off.
     */
    int loadThreshold = 7; //加载更多阈值
    int pageSize = 10;//每页数量
    /**
     * 1-based page to request next; it advances only after a full page arrives.
     */
    int pageIndex = 1;
    List<DownloadBean> downloadList = new ArrayList<>();
    /**
     * Set by refresh and cleared by the first successful response, which then replaces the list
     * instead of appending to it.
     */
    boolean refreshing;
    private int totalCount;
    /**
     * loadPage sends nothing while this is true; both callbacks set it back to false.
     */
    boolean requesting;//是否正在请求数据

    /**
     * Initialization-on-demand holder: the instance is built on the first call, and JVM class
     * initialization makes that creation happen once across threads.
     */
    public static final PicDownloadPresenter getInstance() {
        return LazyHolder.instance;
    }

    @Override
    public int getRemainingQuota() {
        return remainingQuota;
    }

    /**
     * Counts running tasks through the provider configured on the DownloadManager singleton; both
     * the permission response and canDownload rely on it.
     */
    final int getDownloadingCount() {
        final DownloadManager manager = DownloadManager.getInstance();
        return manager.getConfig().getProvider(manager).countDownloading();
    }

    @Override
    public void loadDownloadPermission() {
        // PicDownloadActivity must be attached here; both callbacks hide its loading indicator
        // again.
        views.get(PicDownloadActivity.class.getSimpleName()).showLoading();
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        String merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
        payDownloadModel.requestDownload(views.get(PicDownloadActivity.class.getSimpleName()).getContext(), tokenId, merchantNo, new DefaultPresenterCallBack<PayDownloadBean.DownloadData>() {
            @Override
            public void onSuccess(PayDownloadBean.DownloadData bean) {
                String downloadFlag = bean.downloadFlag;
                String downloadNum = bean.downloadNum;
                // downloadNum must be a decimal integer string, or Integer.valueOf throws before
                // any view is updated.
                remainingQuota = Integer.valueOf(downloadNum);
                // The quota path runs only when nothing is downloading and downloadFlag is "0"; a
                // running task or any other flag takes the task-list path.
                if (getDownloadingCount() == 0 && TextUtils.equals("0", downloadFlag)) {//没有正在下载
                    ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).showDownloadQuota(bean);
                    ((AlreadyDownloadFragment) views.get(AlreadyDownloadFragment.class.getSimpleName())).showDownloadData(bean);
                    ((DownloadingFragment) views.get(DownloadingFragment.class.getSimpleName())).showDownloadData(bean);
                    // authFlag "0" clears the tab selection and sets edit mode -2; otherwise edit
                    // mode -2 is set only when downloadNum is "-1".
                    if(TextUtils.equals("0", bean.authFlag)){
                        ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).setSelectedTab(-1);
                        ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).setEditMode(-2);
                    } else if(TextUtils.equals("-1", bean.downloadNum)){
                            ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).setEditMode(-2);
                    }
                } else {//有正在下载
                    String merchantNo = ZJSJApplication.getInstance().getUserBean(). merchantNo;
                    final DownloadManager manager = DownloadManager.getInstance();
                    // The provider returns two lists for this merchant: index 0 holds finished
                    // tasks and index 1 running ones.
                    final List<List<DownloadBean>> lists = manager.getConfig().getProvider(manager).listTasks(merchantNo);
                    final List<DownloadBean> alreadyDownloadList = lists.get(0);
                    final List<DownloadBean> downloadingList = lists.get(1);
                    if (!TextUtils.equals("0", bean.authFlag)) {
                        ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).showRestDownloadCount(bean.downloadNum);
                        ((AlreadyDownloadFragment) views.get(AlreadyDownloadFragment.class.getSimpleName())).setDownloadList(alreadyDownloadList);
                        ((DownloadingFragment) views.get(DownloadingFragment.class.getSimpleName())).setDownloadList(downloadingList);
                        // With running tasks present, the activity switches to page 2 so they are
                        // visible; this happens only when authFlag is not "0".
                        if (downloadingList != null && downloadingList.size() > 0) {
                            ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).selectPage(2);
                        }
                    } else {
                        ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).showRestDownloadCount(bean.downloadNum);
                        ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).setSelectedTab(-1);
                        ((AlreadyDownloadFragment) views.get(AlreadyDownloadFragment.class.getSimpleName())).setDownloadList(alreadyDownloadList);
                        ((DownloadingFragment) views.get(DownloadingFragment.class.getSimpleName())).setDownloadList(downloadingList);
                    }
                }
                // Runs after either branch, so every successful response hides loading.
                views.get(PicDownloadActivity.class.getSimpleName()).hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                views.get(PicDownloadActivity.class.getSimpleName()).showError(errorMessage);
                views.get(PicDownloadActivity.class.getSimpleName()).hideLoading();
            }
        });

    }

    /**
     * With -1 a download is always allowed, and with 0 or any other negative value it is refused.
     * A positive quota allows a download only while it exceeds the number of tasks still
     * downloading: quota 2 with 1 downloading allows, and with 2 downloading refuses.
     */
    @Override
    public boolean canDownload() {
        boolean yes = true;

        if (remainingQuota != -1) {
            if (remainingQuota > 0) {
                if (remainingQuota - getDownloadingCount() <= 0) {
                    yes = false;
                }
            } else {
                yes = false;
            }
        }
        return yes;

    }

    @Override
    public void consumeQuota() {
        // Only positive quotas are spent: 3 becomes 2 and "2" is shown, while -1 and 0 stay as
        // they are but are still displayed.
        if (remainingQuota > 0) {
            remainingQuota--;
        }
        ((PicDownloadActivity) views.get(PicDownloadActivity.class.getSimpleName())).showRestDownloadCount(String.valueOf(remainingQuota));

    }

    @Override
    public void refresh() {
        refreshing = true;
        // Reset here so the request asks for page 1; onSuccess resets it again before advancing.
        pageIndex = 1;
        loadPage();
    }

    private void loadPage() {
        if (!requesting) {
            //请求数据
            downloadModel.loadDownloadInfo(pageIndex, pageSize, new DefaultPresenterCallBack<GetDownloadInfoBean>() {
                @Override
                public void onSuccess(GetDownloadInfoBean bean) {
                    // Converting also pushes the server's total count to the fragment, before the
                    // list itself is set.
                    final List<DownloadBean> newList = toDownloadBeans(bean);
                    //判断时是否需要刷新的
                    if (refreshing) {
                        // Clearing waits for the response, so the old list stays on screen while
                        // the refresh is in flight.
                        downloadList.clear();
                        pageIndex = 1;
                        ((AllDownloadFragment) views.get(AllDownloadFragment.class.getSimpleName())).onDataEmpty();
                        refreshing = false;
                    }
                    // The fragment always receives the whole accumulated list, not just the new
                    // page.
                    downloadList.addAll(newList);
                    ((AllDownloadFragment) views.get(AllDownloadFragment.class.getSimpleName())).setDownloadList(downloadList);

                    // Example with pageSize 10: a refresh returning 10 items moves pageIndex to 2
                    // and enables load-more, and a following page of 4 gives 14 items, at least 7,
                    // so load-more is disabled. A refresh returning 5 leaves load-more as it was,
                    // and one returning 0 shows the no-data view.
                    if (newList.size() >= pageSize) {//判断是否还有更多
                        pageIndex++;
                        ((AllDownloadFragment) views.get(AllDownloadFragment.class.getSimpleName())).setLoadMoreEnabled(true);
                    } else {
                        if (downloadList.size() >= loadThreshold) {//当前加载的下载列表已经到达阈值，禁止继续加载更多
                            ((AllDownloadFragment) views.get(AllDownloadFragment.class.getSimpleName())).setLoadMoreEnabled(false);
                        } else {
                            if (downloadList.size() == 0) {
                                ((AllDownloadFragment) views.get(AllDownloadFragment.class.getSimpleName())).showNoDataView();
                            }
                        }
                    }


                    requesting = false;
                }

                @Override
                public void onFailure(String errorMessage) {
                    ((AllDownloadFragment) views.get(AllDownloadFragment.class.getSimpleName())).showToast(errorMessage);
                    ((AllDownloadFragment) views.get(AllDownloadFragment.class.getSimpleName())).showErrorView();
                    // Failure leaves pageIndex and the list unchanged, so the next loadMore asks
                    // for the same page.
                    requesting = false;
                }
            });

        }
    }

    @NonNull
    private List<DownloadBean> toDownloadBeans(GetDownloadInfoBean bean) {
        ((AllDownloadFragment) views.get(AllDownloadFragment.class.getSimpleName())).setCountText(bean.getTotalCount());
        List<DownloadInfoBean> downloadInfoBeen = bean.getList();
        final List<DownloadBean> newDownload = new ArrayList<>();
        // Builds one DownloadBean per item, in the order the server sent them.
        for (DownloadInfoBean downloadInfo : downloadInfoBeen) {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setGoodsNo(downloadInfo.getGoodsNo());
            downloadBean.setImgUrl(downloadInfo.getImgUrl());
            List<ZIPBean> zipBeen = downloadInfo.getZips();
            // picType "0" fills the window fields and any other value fills the objective fields;
            // a second zip of the same kind overwrites the first one's values and task.
            for (ZIPBean zip : zipBeen) {
                if ("0".equals(zip.getPicType())) {//橱窗
                    downloadBean.setWindowImg(true);
                    downloadBean.setWindowSize(zip.getPicSize());
                    downloadBean.setWindowCount(zip.getQty());
                    downloadBean.setWindowDownPath(zip.getZipUrl());
                    // Each zip gets its own task, so the window and objective archives are tracked
                    // separately.
                    DownloadTask task = buildDownloadTask(zip, downloadInfo.getGoodsNo(), downloadInfo.getImgUrl());
                    downloadBean.setWindowTask(task);
                } else {//客观
                    downloadBean.setObjectiveImg(true);
                    downloadBean.setObjectiveSize(zip.getPicSize());
                    downloadBean.setObjectiveCount(zip.getQty());
                    downloadBean.setObjectiveDownPath(zip.getZipUrl());
                    DownloadTask task = buildDownloadTask(zip, downloadInfo.getGoodsNo(), downloadInfo.getImgUrl());
                    downloadBean.setObjectiveTask(task);
                }
            }
            newDownload.add(downloadBean);
        }
        return newDownload;
    }

    private DownloadTask buildDownloadTask(ZIPBean zipBean, String goodsNo, String imgUrl) {
        String merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
        // The save path is built from the goods number and picture type, the only inputs
        // FileHelper gets here.
        String filePath = FileHelper.getZipFilePath(goodsNo, zipBean.getPicType());
        DownloadTask task = new DownloadTask();
        task.setSavePath(filePath);
        task.setMerchantNo(merchantNo);
        task.setUrl(zipBean.getZipUrl());
        // New tasks start with status 0.
        task.setStatus(0);
        task.setPicType(zipBean.getPicType());
        task.setQty(zipBean.getQty());
        task.setPicSize(zipBean.getPicSize());
        task.setGoodsNo(goodsNo);
        // A null or empty imgUrl leaves the task's image URL at whatever DownloadTask holds by
        // default.
        if (!TextUtils.isEmpty(imgUrl)) {
            task.setImgUrl(imgUrl);
        }
        return task;
    }

    @Override
    public void loadMore() {
        // Requests the pageIndex left by the last full page, without setting refreshing, so
        // results are appended.
        loadPage();
    }

    @Override
    public void attachView(IPicDownloadView view) {
        // Every attach creates new model instances, which later requests use in place of the
        // previous ones.
        views.put(view.getClass().getSimpleName(), view);
        this.downloadModel = new PicDownloadModel();
        payDownloadModel = new PayToDownloadModel();
        this.attached = true;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Only clears the flag; the view stays in the map.
        this.attached = false;
    }

    private static class LazyHolder {
        private static final PicDownloadPresenter instance = new PicDownloadPresenter();
    }

    private PicDownloadPresenter() {
        super();
    }

    private boolean attached;

    @Override
    public int getTotalCount() {
        // Returns the model's download limit rather than the totalCount field, and depends on the
        // model that attachView creates.
        return downloadModel.getDownloadLimit();
    }

}
