/*
 * Shows paged records of bought download counts in a RecyclerView, wrapped by
 * RecyclerAdapterWithHF inside a pull-to-refresh layout. Pull-down calls the presenter's
 * clearHistory, and load-more calls loadHistory. The first request also goes through clearHistory,
 * with a loading dialog shown. The presenter answers through the IDownLoadHistoryView callbacks,
 * which swap the adapter data, switch load-more and the no-record view, and end the refresh and
 * load-more indicators. The title bar's right-hand text opens PayToDownloadActivity.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.pay.PayToDownloadActivity;
import com.torridex.ddop_seller.adapter.DownLoadHistoryAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.PicDownloadsHistoryBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.DownLoadHistoryModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.DownLoadHistoryPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IDownLoadHistoryPresenter;
import com.torridex.ddop_seller.mvp.view.home.IDownLoadHistoryView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载次数购买记录，分页加载；标题栏右侧去购买下载次数
 */
public class DownloadHistoryActivity extends BaseActivity implements IDownLoadHistoryView {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout pullLayout;
    private View noRecordView;
    private Dialog loadingDialog;
    private DownLoadHistoryAdapter historyAdapter;
    private RecyclerAdapterWithHF adapterWithHF;

    @Override
    protected Presenter createPresenter() {
        // The presenter is built with this view and a new model.
        return new DownLoadHistoryPresenter(this, new DownLoadHistoryModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.download_history);
        // Only the title bar's right-hand item is wired to onClick, so onClick does not check the
        // view id.
        findTitleBar().setCustomizedRightString(getString(R.string.buy_download_times));
        findTitleBar().setRightOnClickListener(this);
        setContentView(R.layout.activity_download_history);
        recyclerView = (RecyclerView) findViewById(R.id.rv_download_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_download_history);
        noRecordView = findViewById(R.id.tv_no_download_history);
        pullLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((IDownLoadHistoryPresenter) presenter).clearHistory();
            }
        });
        pullLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IDownLoadHistoryPresenter) presenter).loadHistory();
            }
        });
        // The dialog is shown before the first request, and showDownloadHistory closes it through
        // hideLoading.
        showLoading();
        ((IDownLoadHistoryPresenter) presenter).clearHistory();
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, PayToDownloadActivity.class));
    }

    @Override
    public void showDownloadHistory(List<PicDownloadsHistoryBean.DownList> items) {
        // Both adapters are created on the first result. Later calls reuse them and only swap the
        // data.
        if (historyAdapter == null) {
            historyAdapter = new DownLoadHistoryAdapter(this, new ArrayList<PicDownloadsHistoryBean.DownList>());
            adapterWithHF = new RecyclerAdapterWithHF(historyAdapter);
            recyclerView.setAdapter(adapterWithHF);
        }
        // setData replaces the inner adapter's items, and the wrapper is the one notified because
        // it is what the RecyclerView holds.
        historyAdapter.setData(items);
        adapterWithHF.notifyDataSetChanged();
        // Besides closing the dialog, this ends both pull indicators.
        hideLoading();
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
    public void stopRefresh() {
        // Ends the load-more indicator without touching the refresh header.
        pullLayout.loadMoreComplete(true);
    }

    @Override
    public void showLoading4() {
        // Ends only the pull-down refresh indicator.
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
        // Null or empty messages are not shown.
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
