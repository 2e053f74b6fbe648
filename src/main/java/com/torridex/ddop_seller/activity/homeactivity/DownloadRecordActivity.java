/*
 * Lists image download records in a ListView inside a pull-to-refresh layout. The user ticks a
 * record's window image, its main image or both, and the ticked records go to the presenter's
 * deleteRecords. The first load and pull-down call loadRecords, and load-more calls clearRecords.
 * When the presenter reports success through showEditMode, the screen toasts, returns RESULT_OK
 * and finishes. The adapter's list holds the selection state: selectAll, the download button and
 * the adapter all work on the ImageHistoryBean flags.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.ImageDownloadHistoryAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.ImageHistoryBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.DownloadRecordPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IDownloadRecordPresenter;
import com.torridex.ddop_seller.mvp.view.home.IDownloadRecordView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片下载记录：勾选商品的橱窗图/主图后重新下载，加入下载列表后返回下载页
 */
public class DownloadRecordActivity extends BaseActivity implements IDownloadRecordView {

    private ListView listView;
    private PtrClassicFrameLayout pullLayout;
    private CheckBox selectAllCheck;
    private View noRecordView;
    private Dialog loadingDialog;
    private ImageDownloadHistoryAdapter recordAdapter;

    @Override
    protected Presenter createPresenter() {
        return new DownloadRecordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.download_record);
        setContentView(R.layout.activity_download_record);
        listView = (ListView) findViewById(R.id.lv_download_record);
        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_download_record);
        selectAllCheck = (CheckBox) findViewById(R.id.cb_select_all);
        noRecordView = findViewById(R.id.tv_no_download_record);
        // The select-all box and the download button both go to onClick.
        selectAllCheck.setOnClickListener(this);
        findViewById(R.id.tv_download_selected).setOnClickListener(this);
        pullLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((IDownloadRecordPresenter) presenter).loadRecords();
            }
        });
        pullLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IDownloadRecordPresenter) presenter).clearRecords();
            }
        });
        ((IDownloadRecordPresenter) presenter).loadRecords();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_select_all:
                // The click has already toggled the box, so isChecked is its new state.
                if (selectAllCheck.isChecked()) {
                    onSelectAll();
                } else {
                    onCancelSelect();
                }
                break;
            case R.id.tv_download_selected:
                List<ImageHistoryBean> selected = new ArrayList<>();
                // Before any data has arrived the adapter is null, so the selection stays empty
                // and the please_select_download toast is shown.
                if (recordAdapter != null) {
                    for (ImageHistoryBean bean : recordAdapter.getList()) {
                        // A record counts as selected if either of its image kinds is ticked.
                        if (bean.isWindowSelected() || bean.isObjectiveSelected()) {
                            selected.add(bean);
                        }
                    }
                }
                if (selected.isEmpty()) {
                    showError(getString(R.string.please_select_download));
                } else {
                    ((IDownloadRecordPresenter) presenter).deleteRecords(selected);
                }
                break;
        }
    }

    @Override
    public void showDownloadRecords(List<ImageHistoryBean> dataList) {
        if (recordAdapter == null) {
            // The adapter gets its own copy, so later changes the presenter makes to dataList do
            // not alter the rows shown.
            recordAdapter = new ImageDownloadHistoryAdapter(new ArrayList<ImageHistoryBean>(dataList), this);
            listView.setAdapter(recordAdapter);
        } else {
            recordAdapter.setData(new ArrayList<ImageHistoryBean>(dataList));
        }
        recordAdapter.notifyDataSetChanged();
        // An empty page shows the no-record view.
        noRecordView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void selectAll(boolean selected) {
        if (recordAdapter == null) {
            return;
        }
        for (ImageHistoryBean bean : recordAdapter.getList()) {
            // Selecting all ticks only the image kinds a record actually has. A record with a
            // window image but no main image ends up with window true and main false. Deselecting
            // clears both.
            bean.setIsWindowSelected(selected && bean.isWindowImg());
            bean.setIsObjectiveSelected(selected && bean.isObjectiveImg());
        }
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectAll() {
        selectAll(true);
    }

    @Override
    public void onCancelSelect() {
        selectAll(false);
    }

    /**
     * 列表里取消勾选某项时，取消全选
     */
    public void onItemDeselected() {
        // setChecked does not fire the click listener, so the other rows keep their ticks.
        selectAllCheck.setChecked(false);
    }

    /**
     * 选中的图片已加入下载列表，回到下载页
     */
    @Override
    public void showEditMode() {
        // The dialog is dismissed before the screen finishes.
        hideLoading();
        showShortToast(getString(R.string.add_to_download_list));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateDownloadProgress(String code, String message) {
        // The code is ignored. The message is shown as a long toast when it is not empty.
        showError(message);
    }

    /**
     * true 时还有下一页
     */
    @Override
    public void showEmptyView(boolean hasMore) {
        // The flag both turns load-more on or off and is passed to loadMoreComplete, so false
        // stops further paging.
        pullLayout.setLoadMoreEnable(hasMore);
        pullLayout.loadMoreComplete(hasMore);
    }

    /**
     * true 时没有记录
     */
    @Override
    public void setLoadMoreEnabled(boolean empty) {
        noRecordView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        pullLayout.setEnabled(enabled);
    }

    @Override
    public void stopRefresh() {
        pullLayout.loadMoreComplete(true);
    }

    /**
     * 一条记录都没有
     */
    @Override
    public void stopLoadMore() {
        // Shows the no-record view and turns off load-more.
        setLoadMoreEnabled(true);
        showEmptyView(false);
    }

    @Override
    public void showLoading5() {
        pullLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        // A new dialog is created on each call, and the field keeps only the latest one for
        // hideLoading.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Besides closing the dialog, this ends both pull indicators.
        UIUtils.dismissDialog(loadingDialog);
        pullLayout.refreshComplete();
        pullLayout.loadMoreComplete(true);
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
