/*
 * Download-management screen that hosts three paged fragments (all goods, already downloaded,
 * downloading) and a bottom action bar whose panels it swaps with applyEditMode. A presenter
 * supplies download permission and remaining quota; the activity reads selections from the
 * fragment beans, caps them by that quota and then queues, retries, clears or removes tasks
 * through DownloadManager's provider. Page changes, fragment calls to setEditMode and the quota
 * callbacks all funnel into applyEditMode, so the shared editMode and hasDownloadLimit fields
 * decide which panel is visible. The fragments list order (0 all, 1 already, 2 downloading) is
 * relied on by index throughout.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.pay.PayToDownloadActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.domain.DownloadBean;
import com.torridex.ddop_seller.domain.PayDownloadBean;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadProvider;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.fragment.AllDownloadFragment;
import com.torridex.ddop_seller.fragment.AlreadyDownloadFragment;
import com.torridex.ddop_seller.fragment.DownloadingFragment;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IPicDownloadPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.PicDownloadPresenter;
import com.torridex.ddop_seller.mvp.view.home.IPicDownloadView;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.DownloadTipDialog;

import java.util.ArrayList;
import java.util.List;
import com.torridex.ddop_seller.widget.dialog.OnBtnClickL;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

/**
 * Registers itself as the click listener for every bottom-bar control in setClickListeners, so
 * onClick dispatches all of them by view id.
 */
public class PicDownloadActivity extends BaseActivity implements IPicDownloadView {

    @Bind(R.id.rest_count)
    TextView restCount;
    @Bind(R.id.etv_rest_download_count)
    TextView restDownloadCount;
    @Bind(R.id.tv_rest_buy_times)
    TextView restBuyTimes;
    @Bind(R.id.ll_rest_download_container)
    LinearLayout restDownloadContainer;
    @Bind(R.id.cb_alredy_down_select_all)
    CheckBox alredyDownSelectAll;
    @Bind(R.id.tv_alredy_down_buy_times)
    TextView alredyDownBuyAgain;
    @Bind(R.id.tv_alredy_down_clear)
    TextView alredyDownClear;
    @Bind(R.id.ll_alredy_down_edit_container)
    LinearLayout alredyDownEditContainer;

    @Bind(R.id.cb_downloading_select_all)
    CheckBox downloadingSelectAll;
    @Bind(R.id.cb_all_download_select_all)
    CheckBox allDownloadSelectAll;
    @Bind(R.id.tv_downloading_delete)
    TextView downloadingDelete;
    @Bind(R.id.ll_downloading_edit_container)
    LinearLayout downloadingEditContainer;
    @Bind(R.id.ll_all_download_edit_container)
    LinearLayout allDownloadEditContainer;

    @Bind(R.id.tv_first)
    TextView firstTab;
    @Bind(R.id.etv_first_count)
    TextView firstCount;
    @Bind(R.id.tv_first_times)
    TextView firstTimes;
    @Bind(R.id.ll_first_container)
    LinearLayout firstContainer;
    @Bind(R.id.v_download)
    View downloadDivider;
    @Bind(R.id.tv_all_download)
    TextView allComDownText;

    /**
     * The mode values 0, 1 and 2 equal the pager positions of the three fragments, which is why
     * PageSwitchListener can pass a page position straight to applyEditMode. Negative values are
     * only states for editMode, and the edit modes (3, 4, 6) and MODE_FIRST (5) never coincide
     * with a page index.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_HIDDEN = -2;
    public static final int MODE_ALL = 0;
    public static final int MODE_ALREADY = 1;
    public static final int MODE_DOWNLOADING = 2;
    public static final int MODE_EDIT_ALREADY = 3;
    public static final int MODE_EDIT_DOWNLOADING = 4;
    private static final int MODE_FIRST = 5;
    public static final int MODE_EDIT_ALL = 6;
    @Bind(R.id.stl_my_download)
    SlidingTabLayout tabLayout;
    @Bind(R.id.vp_my_download)
    ViewPager viewPager;
    private String[] tabTitles;
    private Dialog loadingDialog;
    /**
     * Filled once in setupViewPager and read by index everywhere else, including by the pager
     * adapter, so the order of the adds there defines which index is which page.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Only compared against MODE_HIDDEN in applyEditMode, where it suppresses the whole bottom bar
     * for the three page modes.
     */
    private int editMode = MODE_NONE;
    /**
     * Created when the field initializer runs, before onCreate, and attached to the pager in
     * setupViewPager.
     */
    FragmentStatePagerAdapter pagerAdapter = new DownloadPagerAdapter(this, getSupportFragmentManager());
    private int selectedTab;
    /**
     * Starts true, so until showRestDownloadCount runs, the already and downloading pages show the
     * purchase panel (MODE_FIRST) instead of their own bar. Once it is false, MODE_ALL also shares
     * the already-downloaded layout.
     */
    private boolean hasDownloadLimit = true;
    /**
     * Must equal the request code passed in DownloadRecordClickListener, or the result below is never
     * matched.
     */
    private static final int REQUEST_DOWNLOAD_RECORD=1000;
    @Override
    protected Presenter createPresenter() {
        return createPicDownloadPresenter();
    }

    /**
     * Split out from createPresenter so the presenter type is fixed in one place. Other code casts
     * the presenter field to IPicDownloadPresenter.
     */
    protected IPicDownloadPresenter createPicDownloadPresenter() {
        return PicDownloadPresenter.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind, since binding looks up views in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.pic_download));
        setContentView(R.layout.activity_pic_download);
        ButterKnife.bind(this);
        // The titles must exist before setupViewPager, which hands them to the tab layout. Their
        // order matches the fragment order, with index 0 for all goods, 1 for already downloaded
        // and 2 for downloading.
        tabTitles = new String[]{getString(R.string.all_commodity),
                getString(R.string.alreay_download),
                getString(R.string.downloading)};
        setupViewPager();
        setClickListeners();
        ((IPicDownloadPresenter) presenter).loadDownloadPermission();

    }


    /**
     * Both dialogs may still be open when the activity goes away, so they are dismissed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIUtils.dismissDialog(tipDialog);
        UIUtils.dismissDialog(loadingDialog);
    }

    public void selectPage(int pos) {
        viewPager.setCurrentItem(pos);
    }

    private void setupViewPager() {
        // A limit of 4 exceeds the three pages, so no fragment is destroyed while swiping. That
        // keeps the instances in the fragments list attached when onClick reads their data.
        viewPager.setOffscreenPageLimit(4);
        fragments.add(new AllDownloadFragment());
        fragments.add(new AlreadyDownloadFragment(1));
        fragments.add(new DownloadingFragment(2));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        // setOnPageChangeListener installs the empty listener, and addOnPageChangeListener adds
        // PageSwitchListener on top. Page switching therefore reaches PageSwitchListener.
        viewPager.setOnPageChangeListener(new IdlePageChangeListener(this));
        viewPager.addOnPageChangeListener(new PageSwitchListener(this));
        findTitleBar().setCustomizedRightView(R.mipmap.history);
        findTitleBar().setRightOnClickListener(new DownloadRecordClickListener(this));
        // Opens on the already-downloaded page, index 1.
        tabLayout.setCurrentTab(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any return from the record screen while the downloading
        // page is showing reapplies that page's bar, which hides the remaining-count panel when
        // the downloading list is now empty.
        if(REQUEST_DOWNLOAD_RECORD == requestCode&&viewPager.getCurrentItem()==2){
            applyEditMode(MODE_DOWNLOADING);
        }
    }



    /**
     * Every listener is this activity, so each id handled in onClick must also be registered here.
     */
    private void setClickListeners() {
        firstTimes.setOnClickListener(this);
        alredyDownSelectAll.setOnClickListener(this);
        downloadingSelectAll.setOnClickListener(this);
        allDownloadSelectAll.setOnClickListener(this);
        alredyDownBuyAgain.setOnClickListener(this);
        alredyDownClear.setOnClickListener(this);
        downloadingDelete.setOnClickListener(this);
        restBuyTimes.setOnClickListener(this);
        allComDownText.setOnClickListener(this);
    }


    @Override
    public void showLoading() {
        // A new dialog is created on every call and replaces the previous reference, so
        // hideLoading only dismisses the latest one.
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

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each branch reads the fragment at a fixed index in the fragments list and casts it to
        // that page's type.
        switch (v.getId()) {
            case R.id.cb_all_download_select_all:
                AllDownloadFragment allDownloadFragment = (AllDownloadFragment) fragments.get(0);
                if (allDownloadFragment != null) {
                    allDownloadFragment.selectAll(allDownloadSelectAll.isChecked());
                }
                break;
            case R.id.tv_all_download: //全部商品-批量下载
                AllDownloadFragment comDownloadFragment = (AllDownloadFragment) fragments.get(0);
                if (comDownloadFragment != null) {
                    List<DownloadBean> list = comDownloadFragment.getList2();
                    //选中的item数目
                    int selectedCounts = 0;
                    // A bean can contribute up to two downloads, one for its window image and one
                    // for its objective image, so a bean with both selected counts as 2.
                    for (DownloadBean bean : list) {
                        if (bean.isWindowSelected())
                            selectedCounts++;
                        if (bean.isObjectiveSelected())
                            selectedCounts++;
                    }
                    LogUtil.debug(className, list.toString());
                    //将当前已经选中的item信息加入到下载列表中
                    int limit = ((IPicDownloadPresenter) presenter).getRemainingQuota();
                    int needCounts = selectedCounts;
                    // Example: 5 images selected with a quota of 3 shows the tip with (5, 3) and
                    // lowers needCounts to 3. Only the first three selected images in list order
                    // are queued, with a bean's window image taken before its objective image.
                    if (limit != -1 && limit < selectedCounts) {
                        showTimeNotEnoughTip(selectedCounts, limit);
                        needCounts = limit;
                    }
                    // The needCounts guard stops the loop once the quota is used up, and each
                    // inner check repeats it so a bean's second image is skipped when only one
                    // slot remained.
                    for (int i = 0; i < list.size() && needCounts > 0; i++) {
                        DownloadBean bean = list.get(i);
                        if (needCounts > 0 && bean.isWindowSelected()) {
                            needCounts--;
                            batchDownloadTask(bean.getWindowTask());
                        }
                        if (needCounts > 0 && bean.isObjectiveSelected()) {
                            needCounts--;
                            batchDownloadTask(bean.getObjectiveTask());
                        }
                    }
                    // Called after queuing to leave the batch-selection state of the all-goods
                    // page.
                    comDownloadFragment.onEditClick();
                }

                break;
            case R.id.cb_alredy_down_select_all:
                if (fragments.size() >= 1) {
                    AlreadyDownloadFragment adfragment = (AlreadyDownloadFragment) fragments.get(1);
                    if (adfragment != null) {
                        adfragment.selectAll(alredyDownSelectAll.isChecked());
                    }
                }

                break;
            case R.id.tv_alredy_down_buy_times:
                //已经下载-重新下载选中项
                if (fragments.size() >= 1) {

                    AlreadyDownloadFragment fragment = (AlreadyDownloadFragment) fragments.get(1);
                    if (fragment != null) {
                        List<DownloadBean> list = fragment.getDataList();
                        //选中的item数目
                        int selectedCounts = 0;
                        for (DownloadBean bean : list) {
                            if (bean.isWindowSelected())
                                selectedCounts++;
                            if (bean.isObjectiveSelected())
                                selectedCounts++;
                        }
                        LogUtil.debug(className, list.toString());
                        // Uses the same quota capping as the all-goods batch download, but each
                        // selected image is retried by its derived key instead of by the bean's
                        // task object.
                        int limit = ((IPicDownloadPresenter) presenter).getRemainingQuota();
                        int needCounts = selectedCounts;
                        if (limit != -1 && limit < selectedCounts) {
                            showTimeNotEnoughTip(selectedCounts, limit);
                            needCounts = limit;
                        }
                        for (int i = 0; i < list.size() && needCounts > 0; i++) {
                            DownloadBean bean = list.get(i);
                            String goodNO = bean.getGoodsNo();
                            //任务键由商品号加图片类型(0或1)加密得到
                            if (needCounts > 0 && bean.isWindowSelected()) {
                                String key = EncryptUtil.encrypt(goodNO + "0", "utf-8");
                                needCounts--;
                                batchRetryTask(key);
                            }
                            if (needCounts > 0 && bean.isObjectiveSelected()) {
                                String key = EncryptUtil.encrypt(goodNO + "1", "utf-8");
                                needCounts--;
                                batchRetryTask(key);
                            }
                        }
                        fragment.onEditClick();
                    }
                }

                break;
            case R.id.tv_alredy_down_clear:
                //已经下载-清除下载记录
                if (fragments.size() >= 1) {

                    AlreadyDownloadFragment frg = (AlreadyDownloadFragment) fragments.get(1);
                    if (frg != null) {
                        List<DownloadBean> list = frg.getDataList();
                        List<DownloadBean> list2delete = new ArrayList<>();
                        String key;
                        LogUtil.debug(className, list.toString());
                        // A bean's flag for an image type is cleared only when that image was
                        // selected, and its stored task is then deleted by the key for that type.
                        for (int i = 0; i < list.size(); i++) {
                            DownloadBean bean = list.get(i);
                            String goodsNo = bean.getGoodsNo();
                            if (bean.isWindowSelected()) {
                                bean.setWindowImg(false);
                                key = EncryptUtil.encrypt(goodsNo + "0", "utf-8");
                                deleteTaskByKey(key);

                            }
                            if (bean.isObjectiveSelected()) {
                                bean.setObjectiveImg(false);
                                key = EncryptUtil.encrypt(goodsNo + "1", "utf-8");
                                deleteTaskByKey(key);
                            }
                            // A bean is dropped from the list only when neither image remains. A
                            // bean that had only one of its two images cleared stays in the list.
                            if (!bean.isObjectiveImg() && !bean.isWindowImg()) {
                                list2delete.add(list.get(i));
                            }
                        }

                        // Removal is done after the indexed loop so that removing items does not
                        // shift the indexes still being visited.
                        for (DownloadBean bean : list2delete) {//将所有已经删除的item删除
                            list.remove(bean);
                        }
                        frg.setData(list);
                        frg.onEditClick();
                    }
                }

                break;
            case R.id.cb_downloading_select_all:
                if (fragments.size() >= 2) {
                    DownloadingFragment dFragment = (DownloadingFragment) fragments.get(2);
                    if (dFragment != null) {
                        dFragment.selectAll(downloadingSelectAll.isChecked());
                    }
                }
                break;
            case R.id.tv_downloading_delete:
                //正在下载-删除
                if (fragments.size() >= 2) {
                    DownloadingFragment dFragment = (DownloadingFragment) fragments.get(2);
                    if (dFragment != null) {
                        List<DownloadBean> list = dFragment.getDataList();
                        LogUtil.debug(className, list.toString());
                        List<DownloadBean> list2delete = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            DownloadBean bean = list.get(i);
                            // The task null checks mean a selected image without a task object is
                            // not removed, and its flag is not cleared either.
                            if (bean.isWindowSelected() && bean.getWindowTask() != null) {
                                deleteTask(bean.getWindowTask());
                                bean.setWindowImg(false);

                            }
                            if (bean.isObjectiveSelected() && bean.getObjectiveTask() != null) {
                                deleteTask(bean.getObjectiveTask());
                                bean.setObjectiveImg(false);
                            }
                            if (!bean.isObjectiveImg() && !bean.isWindowImg()) {
                                list2delete.add(list.get(i));
                            }
                        }

                        for (DownloadBean bean : list2delete) {//将所有已经删除的item删除
                            list.remove(bean);
                        }
                        dFragment.setData(list);
                    }
                    // Runs even when the fragment is null, to rebuild the bottom bar for the
                    // downloading page now that its list may be empty.
                    applyEditMode(MODE_DOWNLOADING);
                }
                break;
            case R.id.tv_first_times:
                // Users whose level string equals "6" get an error message instead of the payment
                // page. tv_rest_buy_times below follows the same rule.
                String level = ZJSJApplication.getInstance().getUserBean().level;
                if ("6".equals(level)) {
                    showError(getString(R.string.current_level_no_limit));
                } else {
                    startActivity(new Intent(this, PayToDownloadActivity.class));
                }

                break;
            case R.id.tv_rest_buy_times:
                String level2 = ZJSJApplication.getInstance().getUserBean().level;
                if ("6".equals(level2)) {
                    showError(getString(R.string.current_level_no_limit));
                } else {
                    startActivity(new Intent(this, PayToDownloadActivity.class));
                }
                break;
            default:
                break;
        }
    }

    DownloadTipDialog tipDialog;

    /**
     * The dialog is created lazily and reused. It is only reconfigured when it is not already
     * showing, so a second shortfall while it is open keeps the first counts in its text.
     */
    private void showTimeNotEnoughTip(int needCount, int limit) {
        if (tipDialog == null)
            tipDialog = new DownloadTipDialog(this);
        if (!tipDialog.isShowing()) {
            tipDialog.setAnimStyle(R.style.myDialogAnim);
            tipDialog.setTip(getString(R.string.download_time_not_enough_format, needCount, limit));
            tipDialog.setTitle(getString(R.string.mention));
            tipDialog.setOnBtnClickListener(new DismissTipAndPayClickListener(this));
            tipDialog.hideButton();
        }

    }


    /**
     * Looks up any stored task with the same id before queuing, so a pending task is not queued
     * twice.
     */
    private void batchDownloadTask(DownloadTask downloadTask) {
        //将下载任务加入到任务列表中(任务已存在且未结束时只作提示)
        DownloadManager manager = DownloadManager.getInstance();
        DownloadProvider provider = manager.getConfig().getProvider(manager);
        DownloadTask dtTask = provider.findTask(downloadTask.getId());
        // A stored status below 8 leads only to a toast and a log line, with nothing queued.
        if (dtTask != null && dtTask.getStatus() < 8) {
            if (this != null)
                showLongToast(ZJSJApplication.getInstance().getString(R.string.alreay_exist));
            LogUtil.debug("所有商品批量", ZJSJApplication.getInstance().getString(R.string.alreay_exist));
        } else if (dtTask != null) {
            // Builds a fresh task from the stored one's identity, URL, paths, type, image,
            // creation time and quantity. The stored status and any other fields are not carried
            // over.
            DownloadTask newTask = new DownloadTask();
            newTask.setId(dtTask.getId());
            newTask.setUrl(dtTask.getUrl());
            newTask.setGoodsNo(dtTask.getGoodsNo());
            newTask.setName(dtTask.getName());
            newTask.setSavePath(dtTask.getSavePath());
            newTask.setFileName(dtTask.getFileName());
            newTask.setType(dtTask.getType());
            newTask.setImgUrl(dtTask.getImgUrl());
            newTask.setCreateTime(dtTask.getCreateTime());
            newTask.setQty(dtTask.getQty());
            addDownloadTask(newTask);
            LogUtil.debug("所有商品批量", "数据库有记录，重新下载");
        } else {
            // With no stored record, a clone of the bean's task is queued, so the bean keeps its
            // own instance.
            addDownloadTask(downloadTask.clone());
            LogUtil.debug("所有商品批量", "数据库没有记录，重新下载");
        }
    }

    /**
     * Same copy-and-requeue rule as batchDownloadTask, but it is driven only by the stored record.
     * When no record exists for the key, nothing is queued and no message appears.
     */
    private void batchRetryTask(String key) {
        DownloadManager manager = DownloadManager.getInstance();
        DownloadProvider provider = manager.getConfig().getProvider(manager);
        DownloadTask dtTask = provider.findTask(key);
        if (dtTask != null) {
            if (dtTask.getStatus() < 8) {
                if (this != null)
                    showLongToast(ZJSJApplication.getInstance().getString(R.string.alreay_exist));
            } else {
                DownloadTask newTask = new DownloadTask();
                newTask.setId(dtTask.getId());
                newTask.setUrl(dtTask.getUrl());
                newTask.setGoodsNo(dtTask.getGoodsNo());
                newTask.setName(dtTask.getName());
                newTask.setSavePath(dtTask.getSavePath());
                newTask.setFileName(dtTask.getFileName());
                newTask.setType(dtTask.getType());
                newTask.setImgUrl(dtTask.getImgUrl());
                newTask.setCreateTime(dtTask.getCreateTime());
                newTask.setQty(dtTask.getQty());
                addDownloadTask(newTask);
            }
        }
    }

    /**
     * Deletes only the provider's stored record for the given key, without going through
     * DownloadManager.removeTask as deleteTask does.
     */
    private void deleteTaskByKey(String goodsNo) {
        //已经下载-清除下载记录
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadProvider downloadProvider = downloadManager.getConfig().getProvider(downloadManager);
        DownloadTask task = downloadProvider.findTask(goodsNo);
        if (task != null) {
            downloadProvider.deleteTask(task);
        }
    }

    /**
     * Re-reads the task from the provider by id and removes that stored instance through the
     * manager. When nothing is stored under the id, nothing happens.
     */
    private void deleteTask(DownloadTask task) {
        DownloadManager manager = DownloadManager.getInstance();
        DownloadProvider provider = manager.getConfig().getProvider(manager);
        DownloadTask dtTask = provider.findTask(task.getId());

        if (dtTask != null) {
            manager.removeTask(dtTask, null);
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }


    public void setSelectedTab(int seleectedTab) {
        this.selectedTab = seleectedTab;
    }

    /**
     * Called from outside this class. It records the mode first, so applyEditMode's MODE_HIDDEN
     * check sees the new value, and hides the divider before applying.
     */
    public void setEditMode(int mode) {
        editMode = mode;
        downloadDivider.setVisibility(View.GONE);
        applyEditMode(mode);
    }

    /**
     * Hides the remaining-count panel and leaves the divider's space in place (INVISIBLE, not
     * GONE).
     */
    public void stopRefresh() {
        restDownloadContainer.setVisibility(View.GONE);
        downloadDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * Each case makes exactly one bottom panel visible and the others INVISIBLE, except the
     * MODE_HIDDEN path, which uses GONE for all of them. Both the already and downloading
     * select-all boxes are reset on every call that passes the hidden check.
     */
    public void applyEditMode(int position) {
        if (editMode == MODE_HIDDEN && (position == MODE_ALREADY || position == MODE_DOWNLOADING || position == MODE_ALL)) {
            allDownloadEditContainer.setVisibility(View.GONE);
            alredyDownEditContainer.setVisibility(View.GONE);
            firstContainer.setVisibility(View.GONE);
            restDownloadContainer.setVisibility(View.GONE);
            downloadingEditContainer.setVisibility(View.GONE);
            downloadDivider.setVisibility(View.GONE);
            return;
        }
        alredyDownSelectAll.setChecked(false);
        downloadingSelectAll.setChecked(false);
        // Example: with a limit still in force, swiping to page 2 passes 2 here, which becomes
        // MODE_FIRST (5) and shows the purchase panel instead of the downloading bar. Edit modes
        // and MODE_ALL are not redirected.
        if (hasDownloadLimit) {
            if ((position == MODE_ALREADY
                    || position == MODE_DOWNLOADING)) {
                position = MODE_FIRST;
            }
        }
        switch (position) {
            case MODE_EDIT_ALREADY://切换到已下载-编辑状态
                alredyDownSelectAll.setChecked(false);
                alredyDownEditContainer.setVisibility(View.VISIBLE);
                firstContainer.setVisibility(View.INVISIBLE);
                downloadingEditContainer.setVisibility(View.INVISIBLE);
                restDownloadContainer.setVisibility(View.INVISIBLE);
                allDownloadEditContainer.setVisibility(View.INVISIBLE);
                downloadDivider.setVisibility(View.VISIBLE);
                break;
            case MODE_EDIT_DOWNLOADING://切换到正在下载-编辑状态
                downloadingSelectAll.setChecked(false);
                firstContainer.setVisibility(View.INVISIBLE);
                alredyDownEditContainer.setVisibility(View.INVISIBLE);
                allDownloadEditContainer.setVisibility(View.INVISIBLE);
                restDownloadContainer.setVisibility(View.INVISIBLE);
                downloadingEditContainer.setVisibility(View.VISIBLE);
                downloadDivider.setVisibility(View.VISIBLE);
                break;
            case MODE_EDIT_ALL://批量下载状态
                allDownloadEditContainer.setVisibility(View.VISIBLE);
                allDownloadSelectAll.setChecked(false);
                alredyDownEditContainer.setVisibility(View.INVISIBLE);
                firstContainer.setVisibility(View.INVISIBLE);
                restDownloadContainer.setVisibility(View.INVISIBLE);
                downloadingEditContainer.setVisibility(View.INVISIBLE);
                downloadDivider.setVisibility(View.VISIBLE);
                break;
            case MODE_FIRST:
                downloadingSelectAll.setChecked(false);
                firstContainer.setVisibility(View.VISIBLE);
                alredyDownEditContainer.setVisibility(View.INVISIBLE);
                allDownloadEditContainer.setVisibility(View.INVISIBLE);
                restDownloadContainer.setVisibility(View.INVISIBLE);
                downloadingEditContainer.setVisibility(View.INVISIBLE);
                downloadDivider.setVisibility(View.VISIBLE);
                break;
            // With a download limit, MODE_ALL changes no visibility and keeps whatever panels were
            // showing. Without a limit it falls through into MODE_ALREADY.
            case MODE_ALL://没有下载限制时，与已下载页显示相同
                if (hasDownloadLimit) {
                    break;
                }
            case MODE_ALREADY://切换到已下载
                alredyDownSelectAll.setChecked(false);
                firstContainer.setVisibility(View.INVISIBLE);
                allDownloadEditContainer.setVisibility(View.INVISIBLE);
                alredyDownEditContainer.setVisibility(View.INVISIBLE);
                restDownloadContainer.setVisibility(View.VISIBLE);
                downloadingEditContainer.setVisibility(View.INVISIBLE);
                downloadDivider.setVisibility(View.VISIBLE);
                break;
            case MODE_DOWNLOADING://切换到正在下载
                downloadingSelectAll.setChecked(false);
                firstContainer.setVisibility(View.INVISIBLE);
                alredyDownEditContainer.setVisibility(View.INVISIBLE);
                allDownloadEditContainer.setVisibility(View.INVISIBLE);

                // The remaining-count panel shows only when the downloading list has items. An
                // empty or null list goes through stopRefresh, which hides the panel and leaves
                // the divider invisible.
                DownloadingFragment downloadingFragment = (DownloadingFragment) fragments.get(2);
                if (downloadingFragment.getDataList() == null || downloadingFragment.getDataList().size() == 0) {
                    stopRefresh();
                } else {
                    restDownloadContainer.setVisibility(View.VISIBLE);
                    downloadDivider.setVisibility(View.VISIBLE);
                }
                downloadingEditContainer.setVisibility(View.INVISIBLE);

                break;
            default:
                break;
        }
    }


    /**
     * Unchecks all three select-all boxes without notifying the fragments.
     */
    public void stopLoadMore() {//取消全选
        downloadingSelectAll.setChecked(false);
        alredyDownSelectAll.setChecked(false);
        allDownloadSelectAll.setChecked(false);
    }

    /**
     * Switches the bar to the purchase panel before filling it. The price text is built as
     * quantity, the count-unit string, "/", the currency string and then the price; for example,
     * quantity 10 and price 5 give "10" + unit + "/" + currency + "5".
     */
    public void showDownloadQuota(PayDownloadBean.DownloadData downLimitData) {
        applyEditMode(MODE_FIRST);
        firstCount.setText(downLimitData.buyDownloadQty + getString(R.string.cishu) + "/" + getString(R.string.money_unit) + downLimitData.buyDownloadPrice);
        restDownloadCount.setText(downLimitData.downloadNum);
    }


    /**
     * A count of "-1" is shown as the unlimited-download text, and any other string is shown as
     * is. Clearing hasDownloadLimit here stops later page switches from being redirected to
     * MODE_FIRST, and the already page is refreshed immediately if it is current.
     */
    public void showRestDownloadCount(String count) {
        if (TextUtils.equals("-1", count)) {
            restDownloadCount.setText(getString(R.string.no_limit_download));
        } else {
            restDownloadCount.setText(count);
        }
        hasDownloadLimit = false;
        if (viewPager.getCurrentItem() == 1) {
            applyEditMode(MODE_ALREADY);
        }
    }

    /**
     * Asks the presenter on every call, so within one batch the quota is checked again for each
     * task. When it refuses, the tip dialog is set up with PayClickListener, which leaves it open
     * while the payment page starts.
     */
    public void addDownloadTask(DownloadTask downloadTask) {
        if (fragments.size() >= 2) {
            boolean enough = ((IPicDownloadPresenter) presenter).canDownload();
            if (enough) {
                DownloadingFragment dFragment = (DownloadingFragment) fragments.get(2);
                if (dFragment != null) {
                    dFragment.addTask(downloadTask);
                }
            } else {
                if (tipDialog == null)
                    tipDialog = new DownloadTipDialog(this);
                if (!tipDialog.isShowing()) {
                    tipDialog.setAnimStyle(R.style.myDialogAnim);
                    tipDialog.setTip(getString(R.string.download_time_not_enough));
                    tipDialog.setTitle(getString(R.string.mention));
                    tipDialog.setOnBtnClickListener(new PayClickListener(this));
                }
            }
        }
    }

    /**
     * Always reports false for this view.
     */
    @Override
    public boolean isDownloading() {
        return false;
    }

    /**
     * Repeats the permission request made at the end of onCreate.
     */
    public void reloadData() {
        ((IPicDownloadPresenter) presenter).loadDownloadPermission();
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * Empty listener. All page switching work is done in PageSwitchListener.
     */
    static class IdlePageChangeListener implements ViewPager.OnPageChangeListener {
        final  PicDownloadActivity activity;
        IdlePageChangeListener(PicDownloadActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Keeps only the current page's selection state. It first updates the bottom bar for the new
     * position, then clears select-all and edit mode on the two other fragments.
     */
    static class PageSwitchListener implements ViewPager.OnPageChangeListener {
        final  PicDownloadActivity activity;
        PageSwitchListener(PicDownloadActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is passed directly as a mode, relying on pages 0 to 2 matching
            // MODE_ALL, MODE_ALREADY and MODE_DOWNLOADING.
            activity.applyEditMode(position);
            //取消其他页面的选择状态
            //当页面切换时，当前页面的可见的item取消其选择图标
            if (position == 1) {//滑动到已下载页面时，将另外两个的全选取消
                DownloadingFragment fragment = (DownloadingFragment) activity.fragments.get(2);
                if (fragment != null) {
                    fragment.selectAll(false);
                    fragment.exitEditMode();
                }
                AllDownloadFragment allDownloadFragment = (AllDownloadFragment) activity.fragments.get(0);
                if (allDownloadFragment != null) {
                    allDownloadFragment.selectAll(false);
                    allDownloadFragment.exitEditMode();
                }
            }else if(position==2){//滑动到正在下载页面时，将另外两个的全选取消
                AlreadyDownloadFragment fragment = (AlreadyDownloadFragment) activity.fragments.get(1);
                if (fragment != null) {
                    fragment.selectAll(false);
                    fragment.exitEditMode();
                }
                AllDownloadFragment allDownloadFragment = (AllDownloadFragment) activity.fragments.get(0);
                if (allDownloadFragment != null) {
                    allDownloadFragment.selectAll(false);
                    allDownloadFragment.exitEditMode();
                }
            } else {//滑动到全部下载页面时，将另外两个的全选取消
                // Any position other than 1 or 2 lands here, which covers page 0.
                AlreadyDownloadFragment fragment = (AlreadyDownloadFragment) activity.fragments.get(1);
                if (fragment != null) {
                    fragment.selectAll(false);
                    fragment.exitEditMode();
                }
                DownloadingFragment downloadingFragment = (DownloadingFragment) activity.fragments.get(2);
                if (downloadingFragment != null) {
                    downloadingFragment.selectAll(false);
                    downloadingFragment.exitEditMode();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Opens the record screen with REQUEST_DOWNLOAD_RECORD, so onActivityResult can react when it
     * returns.
     */
    static class DownloadRecordClickListener implements View.OnClickListener {
        final  PicDownloadActivity activity;
        DownloadRecordClickListener(PicDownloadActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            activity.startActivityForResult(new Intent(activity, DownloadRecordActivity.class), REQUEST_DOWNLOAD_RECORD);
        }
    }

    /**
     * Used by showTimeNotEnoughTip: it closes the tip before opening the payment page.
     */
    static class DismissTipAndPayClickListener implements OnBtnClickL {
        final  PicDownloadActivity activity;
        DismissTipAndPayClickListener(PicDownloadActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick() {
            UIUtils.dismissDialog(activity.tipDialog);
            activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
        }
    }

    /**
     * Serves pages straight from the activity's fragments list, so the page count and positions
     * follow that list's size and order.
     */
    static class DownloadPagerAdapter extends FragmentStatePagerAdapter {
        final  PicDownloadActivity activity;
        DownloadPagerAdapter(PicDownloadActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance at that index, not a new fragment.
            return activity.fragments.get(position);
        }

        @Override
        public int getCount() {
            return activity.fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    static class PayClickListener implements OnBtnClickL {
        final  PicDownloadActivity activity;
        PayClickListener(PicDownloadActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick() {
            // Opens the payment page. Unlike DismissTipAndPayClickListener, this leaves the tip dialog as it
            // is.
            activity.startActivity(new Intent(activity.getContext(), PayToDownloadActivity.class));
        }
    }
}
