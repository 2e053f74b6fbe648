/*
 * Lists image download records page by page and starts zip downloads for the records the user
 * selects. attachView must run first, because it supplies the view and creates the model that the
 * other methods use. loadRecords and clearRecords send a signed ImageDownloadListApi request.
 * onSuccess parses the reply, fills each record's window and objective picture fields, appends the
 * records to the shared list and updates paging. deleteRecords turns the selections into zip
 * requests through the model. For each returned zip, it posts an AddDownloadEvent carrying a new
 * DownloadTask, unless the DownloadManager already holds a task with that id whose status is below
 * 8.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.ImageDownloadListApi;
import com.torridex.ddop_seller.domain.ImageDownloadInfoApiBean;
import com.torridex.ddop_seller.domain.ImageHistoryBean;
import com.torridex.ddop_seller.domain.ImageInfoBean;
import com.torridex.ddop_seller.domain.WrapPhotoRequestParams;
import com.torridex.ddop_seller.domain.ZIPBean;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.event.AddDownloadEvent;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.commoditymodel.IPreviewCommodityDetailModel;
import com.torridex.ddop_seller.mvp.model.commoditymodel.PreviewCommodityDetailModel;
import com.torridex.ddop_seller.mvp.view.home.IDownloadRecordView;
import com.torridex.ddop_seller.utils.FileHelper;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.ParseUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadRecordPresenter implements HttpListener, IDownloadRecordPresenter {
    /**
     * Set only by attachView, so it is null until that call.
     */
    IDownloadRecordView view;
    int pageSize = 10;
    /**
     * True while a reload from page 1 is in flight. onSuccess uses it to replace records instead
     * of appending, and every reply path sets it back to false.
     */
    boolean refreshing;
    int pageNo = 1;

    List<ImageHistoryBean> records = new ArrayList<ImageHistoryBean>();

    private IPreviewCommodityDetailModel model;

    private boolean initialized;
    private boolean canLoadMore;
    /**
     * Decides whether onSuccess and onFailure hide loading; attachView sets it to true and
     * setLoading sets it to false.
     */
    private boolean showProgress;
    /**
     * Threshold checked when a short page arrives: with at least 7 records held, the empty view is
     * hidden and load-more is disabled.
     */
    private int minPageSize = 7;
    String category;
    String keyword;
    /**
     * Maps each goods number to its picture URL from the selections, so the zip callback can set
     * the task's image URL. Entries are kept across calls.
     */
    HashMap<String, String> picUrls = new HashMap<>();

    @Override
    public void attachView(IDownloadRecordView view) {
        this.view = view;
        canLoadMore = true;
        showProgress = true;
        model = new PreviewCommodityDetailModel();
    }

    @Override
    public void setLoading(boolean refreshing) {
        canLoadMore = false;
        showProgress = false;
    }

    /**
     * Starts over at page 1. refreshing stays true until the reply, which clears records and resets
     * pageNo.
     */
    @Override
    public void loadRecords() {
        view.showLoading();
        refreshing = true;
        requestPage(true, 1);
    }

    @Override
    public void clearRecords() {
        // Ignored while a reload is in flight, so a page is not appended to a list that the
        // pending reply will clear.
        if (refreshing) {
            return;
        }
        refreshing = false;
        // Requests the current pageNo, which onSuccess advances only after a full page.
        requestPage(false, pageNo);
    }

    @Override
    public void deleteRecords(List<ImageHistoryBean> selectedDeletes) {
        // Only records with at least one picture kind selected become requests. A record with
        // neither is skipped, although its URL is still stored in picUrls.
        List<WrapPhotoRequestParams> goodsList = new ArrayList<>();

        for(ImageHistoryBean bean : selectedDeletes){
            WrapPhotoRequestParams wypbean = new WrapPhotoRequestParams();
            wypbean.goodsNo = bean.getGoodsNo();
            picUrls.put(bean.getGoodsNo(), bean.getPicUrl());

            // 3: window and objective pictures, 1: objective only, 0: window only
            if (bean.isWindowSelected() && bean.isObjectiveSelected()){
                wypbean.downLoadType = "3";
                goodsList.add(wypbean);
            } else {
                if (bean.isObjectiveSelected()) {
                    wypbean.downLoadType = "1";
                    goodsList.add(wypbean);
                } else if (bean.isWindowSelected()){
                    wypbean.downLoadType = "0";
                    goodsList.add(wypbean);
                }
            }
        }

        // With nothing selected, no request is sent and the view is left untouched.
        if (goodsList.size() > 0){
            view.showLoading();
            model.createZips(view.getContext(), goodsList, new DefaultPresenterCallBack<List<ZIPBean>>() {
                @Override
                public void onSuccess(List<ZIPBean> result) {
                    LogUtil.log("downloadInfo", result.toString());
                    String merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
                    if (TextUtils.isEmpty(merchantNo)) {
                        view.showError("please login first!");
                    } else {
                        for (ZIPBean z : result) {
                            // The task id is derived from the goods number and picture type, and
                            // it is the key used to look up an existing task.
                            String task_id = FileHelper.getTaskId(z.getGoodsNo(), z.getPicType());
                            DownloadManager manager = DownloadManager.getInstance();
                            DownloadTask task = manager.getConfig().getProvider(manager).findTask(task_id);
                            // A fresh task with status 0 is built when none exists for this id or
                            // when the existing one has status 8 or higher; otherwise this zip is
                            // skipped and the existing task is left as it is.
                            if (task == null || task.getStatus() >= 8) {
                                task = new DownloadTask();
                                task.setId(task_id);
                                task.setMerchantNo(merchantNo);
                                task.setUrl(z.getZipUrl());
                                task.setStatus(0);
                                task.setPicType(z.getPicType());
                                task.setQty(z.getQty());
                                task.setPicSize(z.getPicSize());
                                task.setGoodsNo(z.getGoodsNo());
                                String url = picUrls.get(z.getGoodsNo());
                                if (!TextUtils.isEmpty(url)){
                                    task.setImgUrl(url);
                                }
                                // The task is handed off through EventBus rather than started
                                // here; whichever subscriber handles AddDownloadEvent takes it
                                // over.
                                EventBus.getDefault().post(new AddDownloadEvent(task));
                            }
                        }
                        // Edit mode is shown after the loop; this success path does not hide
                        // loading.
                        view.showEditMode();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LogUtil.log("downloadInfo", msg);

                    // The message is split on ';'. A two-part message whose first part is "120" or
                    // "107" goes to updateDownloadProgress as code and text, so "120;x" gives
                    // ("120", "x"). Anything else is shown as an error, and loading is hidden in
                    // every case.
                    String[] split = msg.split(";");
                    if (split.length == 2 && TextUtils.equals("120", split[0])){
                        view.updateDownloadProgress(split[0], split[1]);
                    } else if (split.length == 2 && TextUtils.equals("107", split[0])){
                        view.updateDownloadProgress(split[0], split[1]);
                    } else {
                        view.showError(msg);
                    }
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Each request carries the token, the given page and pageSize 10. The context comes from the
     * view, so attachView must have run first.
     */
    private void requestPage(boolean refreshing, int page) {

        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
        params.put("pageNo", page);
        params.put("pageSize", pageSize);
        ImageDownloadListApi api = new ImageDownloadListApi(view.getContext(), params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void onSuccess(String api, String result, int requestCode) {

        ImageDownloadInfoApiBean bean = ParseUtils.parse(result, ImageDownloadInfoApiBean.class);

        // If the reply cannot be parsed and bean is null, the parse error is shown.
        if (bean != null && bean.isSuccess) {

            if (showProgress) {
                view.hideLoading();
            }

            // On a reload the list is cleared and pageNo reset to 1 only once the reply has
            // arrived, so the old records stay on screen until then.
            if (refreshing) {
                refreshing = false;
                records.clear();
                pageNo = 1;
                view.showLoading5();
            }

            List<ImageHistoryBean> list = bean.data.getList();
            // Each record is filled from its nested picture list: type "0" sets the window fields
            // and type "1" sets the objective fields, and both mark the record editable while
            // other types are skipped. A non-empty picUrl is copied to imgUrl.
            for (ImageHistoryBean ib : list) {
                if (!TextUtils.isEmpty(ib.getPicUrl())) {
                    ib.setImgUrl(ib.getPicUrl());
                }

                for (ImageInfoBean infoBean : ib.getList()) {
                    String type = infoBean.getPicType();
                    if (TextUtils.equals("0", type)) {
                        ib.setWindowImg(true);
                        ib.setIsEdit(true);
                        ib.setWindowSize(infoBean.getPicSize());
                        ib.setWindowCount(String.valueOf(infoBean.getPicNum()));
                    } else if (TextUtils.equals("1", type)) {
                        ib.setObjectiveImg(true);
                        ib.setIsEdit(true);
                        ib.setObjectiveSize(infoBean.getPicSize());
                        ib.setObjectiveCount(String.valueOf(infoBean.getPicNum()));
                    }
                }
            }

            records.addAll(list);
            view.showDownloadRecords(records);

            // Paging example with pageSize 10: a page of 10 moves pageNo from 1 to 2. A page of 3
            // leaves pageNo alone, and with only 3 records held neither inner branch runs, since 3
            // is below 7 and not 0.
            if (bean.data.getList().size() < pageSize) {

                if (records.size() >= minPageSize){
                    view.showEmptyView(false);
                    view.setLoadMoreEnabled(false);
                } else if (records.size() == 0){
                    view.stopLoadMore();
                }

            } else {
                pageNo = pageNo + 1;
                view.showEmptyView(true);
                view.setLoadMoreEnabled(false);
            }

        } else if (bean != null){
            refreshing = false;
            view.showError(bean.errorMessage);
            view.hideLoading();
        } else {
            refreshing = false;
            view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
            if (showProgress) {
                view.hideLoading();
            }
        }

    }

    @Override
    public void onFailure(String api, String result, int requestCode) {
        // Clearing refreshing lets clearRecords page again after a failed reload.
        refreshing = false;
        view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
        if (showProgress) {
            view.hideLoading();
        }
    }
}
