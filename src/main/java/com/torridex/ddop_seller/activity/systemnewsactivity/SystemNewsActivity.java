/*
 * Lists system notices, with pull-down refresh and pull-up paging driven by the presenter. The
 * presenter reports back through showNewsList and the flag callbacks. Tapping a notice opens
 * SystemNewsDetailActivity for a result. When it returns OK with the notice id, the presenter
 * marks it read, and once none are unread a broadcast announces it. The adapter and its wrapper
 * are built on the first list and reused.
 */
package com.torridex.ddop_seller.activity.systemnewsactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.NoticeStationListAdapter;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.NoticeStationListBean;
import com.torridex.ddop_seller.im.Constants;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.systemnewsmodel.SystemNewsModel;
import com.torridex.ddop_seller.mvp.presenter.systemnewspresenter.ISystemNewsPresenter;
import com.torridex.ddop_seller.mvp.presenter.systemnewspresenter.SystemNewsPresenter;
import com.torridex.ddop_seller.mvp.view.systemnewsview.ISystemNewsView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表，点击进入详情，读过的消息去掉红点
 */
public class SystemNewsActivity extends BaseActivity implements ISystemNewsView {
    /**
     * Request code for the detail screen; onActivityResult checks it.
     */
    private static final int REQUEST_DETAIL = 1;

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout pullLayout;
    private View noNewsView;
    private Dialog loadingDialog;
    private NoticeStationListAdapter noticeAdapter;
    private RecyclerAdapterWithHF adapterWithHF;

    @Override
    protected Presenter createPresenter() {
        return new SystemNewsPresenter(this, new SystemNewsModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.system_notice);
        setContentView(R.layout.activity_system_news);
        recyclerView = (RecyclerView) findViewById(R.id.rv_system_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Gap below each row, in pixels, from the DIMEN_20_0PX dimension.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.DIMEN_20_0PX)));
        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_system_news);
        noNewsView = findViewById(R.id.tv_no_news);
        pullLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((ISystemNewsPresenter) presenter).refresh();
            }
        });
        pullLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((ISystemNewsPresenter) presenter).loadMore();
            }
        });
        // The first load uses the same refresh call as pull-down, plus a dialog that showNewsList
        // closes through hideLoading.
        showLoading();
        ((ISystemNewsPresenter) presenter).refresh();
    }

    @Override
    public void showNewsList(List<NoticeStationListBean.NoticeList> data) {
        // Built once, starting empty; later calls only replace its contents.
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeStationListAdapter(this, new ArrayList<NoticeStationListBean.NoticeList>());
            noticeAdapter.setItemClickListener(new OnItemClickListener<NoticeStationListBean.NoticeList>() {
                @Override
                public void onItemClick(View view, int position, NoticeStationListBean.NoticeList item) {
                    Intent intent = new Intent(SystemNewsActivity.this, SystemNewsDetailActivity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("title", item.infoTitle);
                    intent.putExtra("content", item.infoContent);
                    intent.putExtra("time", item.createDate);
                    intent.putExtra("readStatus", item.readStatus);
                    // The result returns to onActivityResult under REQUEST_DETAIL.
                    startActivityForResult(intent, REQUEST_DETAIL);
                }
            });
            adapterWithHF = new RecyclerAdapterWithHF(noticeAdapter);
            recyclerView.setAdapter(adapterWithHF);
        }
        // The wrapper is the one notified because it is the adapter the RecyclerView holds.
        noticeAdapter.replaceNotices(data);
        adapterWithHF.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return or a missing result intent leaves the read state unchanged.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK && data != null) {
            ISystemNewsPresenter newsPresenter = (ISystemNewsPresenter) presenter;
            newsPresenter.markAsRead(data.getStringExtra("id"));
            // adapterWithHF is set by now, since the detail screen opens only from a row it shows.
            adapterWithHF.notifyDataSetChanged();
            // Sent each time a read leaves no unread notice, even if it was sent before.
            if (!newsPresenter.hasUnread()) {
                sendBroadcast(new Intent(Constants.systemNoticeEmUnreadAction));
            }
        }
    }

    /**
     * 刷新完成
     */
    @Override
    public void showEmpty() {
        // Only ends the pull-down animation.
        pullLayout.refreshComplete();
    }

    @Override
    public void onLoadComplete() {
        pullLayout.loadMoreComplete(true);
    }

    /**
     * true 时没有消息
     */
    @Override
    public void setRefreshing(boolean empty) {
        noNewsView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * true 时还有下一页
     */
    @Override
    public void setLoadingMore(boolean hasMore) {
        // The same flag enables pull-up paging and is passed to loadMoreComplete.
        pullLayout.setLoadMoreEnable(hasMore);
        pullLayout.loadMoreComplete(hasMore);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showLoading() {
        // Creates a new dialog on each call; only the latest is kept.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
        // Ends both gestures, so the list is idle whichever one started the load.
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
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            showLongToast(message);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
