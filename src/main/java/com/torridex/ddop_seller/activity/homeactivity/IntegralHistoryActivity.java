/*
 * Shows the seller's points history. On create it opens a loading dialog and asks the presenter
 * for history. The presenter answers through the view callbacks below, which fill the
 * current-month header from the first list entry and give the list to a header/footer-wrapped
 * adapter. Tapping the header or a row opens IntegralDetailActivity for that entry. The other
 * callbacks end the pull spinners and switch the load-more footer and the no-record text on or
 * off.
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
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.IntegralHistoryAdapter;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.domain.getIntegralListBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IntegralHistoryModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IIntegralHistoryPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IntegralHistoryPresenter;
import com.torridex.ddop_seller.mvp.view.home.IIntegralHistoryView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录：头部为本月积分(列表第一项)，下面按月列出以往积分，点击进入当月积分明细
 */
public class IntegralHistoryActivity extends BaseActivity implements IIntegralHistoryView {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout pullLayout;
    private TextView currentTimeView;
    private TextView currentIntegralView;
    private View noRecordView;
    private Dialog loadingDialog;
    private RecyclerAdapterWithHF integralAdapter;
    /**
     * Lets the header click reach entry 0. Each showIntegralList call replaces it. It starts
     * empty, so a click before any data arrives does nothing.
     */
    private List<getIntegralListBean.IntegralData> integralList = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        return new IntegralHistoryPresenter(this, new IntegralHistoryModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.integral_history);
        setContentView(R.layout.activity_integral_history);
        recyclerView = (RecyclerView) findViewById(R.id.rv_integral_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_integral_history);
        currentTimeView = (TextView) findViewById(R.id.tv_current_time);
        currentIntegralView = (TextView) findViewById(R.id.tv_current_integral);
        noRecordView = findViewById(R.id.tv_no_integral);
        findViewById(R.id.rl_current_month).setOnClickListener(this);
        // Pull-down calls loadMoreHistory, the same call used for the first load in onCreate.
        pullLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((IIntegralHistoryPresenter) presenter).loadMoreHistory();
            }
        });
        // Pull-up calls refreshHistory.
        pullLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IIntegralHistoryPresenter) presenter).refreshHistory();
            }
        });
        // The dialog is closed by hideLoading, which showIntegralList calls first thing.
        showLoading();
        ((IIntegralHistoryPresenter) presenter).loadMoreHistory();
    }

    @Override
    public void showIntegralList(List<getIntegralListBean.IntegralData> dataList) {
        integralList = dataList;
        hideLoading();
        // 适配器不显示第一项(本月)，列表为空时不能交给它
        if (dataList.isEmpty()) {
            // Clearing the field makes the next non-empty list build a new adapter instead of
            // taking the notify-only branch below.
            recyclerView.setAdapter(null);
            integralAdapter = null;
            return;
        }
        currentTimeView.setText(dataList.get(0).time);
        // An empty points value is shown as "0.00". When the list is empty the method returns
        // first, so the header keeps whatever text the last list set.
        currentIntegralView.setText(TextUtils.isEmpty(dataList.get(0).integralNum) ? "0.00" : dataList.get(0).integralNum);
        // The first non-empty list builds the adapter and its click listener once. Later lists
        // only notify the wrapper.
        if (integralAdapter == null) {
            IntegralHistoryAdapter adapter = new IntegralHistoryAdapter(this, dataList);
            adapter.setOnItemClickListener(new OnItemClickListener<getIntegralListBean.IntegralData>() {
                @Override
                public void onItemClick(View view, int position, getIntegralListBean.IntegralData item) {
                    openDetail(item);
                }
            });
            integralAdapter = new RecyclerAdapterWithHF(adapter);
            recyclerView.setAdapter(integralAdapter);
        } else {
            integralAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the entry's month and points under "IntegralTime" and "IntegralNum". Here an empty
     * points value is sent as "0", unlike the "0.00" shown in the header.
     */
    private void openDetail(getIntegralListBean.IntegralData item) {
        Intent intent = new Intent(this, IntegralDetailActivity.class);
        intent.putExtra("IntegralTime", item.time);
        intent.putExtra("IntegralNum", TextUtils.isEmpty(item.integralNum) ? "0" : item.integralNum);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The header row stands for entry 0 of the last list. With no entries the click is
        // ignored.
        if (v.getId() == R.id.rl_current_month && !integralList.isEmpty()) {
            openDetail(integralList.get(0));
        }
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void showMonthlyIntegral(List<getIntegralByMonthBean.IntegralByMonthData> data) {
    }

    /**
     * true 时还有下一页
     */
    @Override
    public void showEmptyView(boolean hasMore) {
        // The same flag enables pull-up paging and is passed to loadMoreComplete, so false after
        // the last page switches paging off.
        pullLayout.setLoadMoreEnable(hasMore);
        pullLayout.loadMoreComplete(hasMore);
    }

    /**
     * true 时没有积分记录
     */
    @Override
    public void setLoadMoreEnabled(boolean empty) {
        noRecordView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void stopRefresh() {
        // Ends a pull-up load, passing true as showEmptyView does when more pages remain.
        pullLayout.loadMoreComplete(true);
    }

    @Override
    public void showLoading2() {
        // Only ends the pull-down animation; no dialog is involved.
        pullLayout.refreshComplete();
    }

    @Override
    public void showLoading() {
        // Creates a new dialog on each call; the field keeps only the latest one.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Closes the dialog and ends both pull gestures, so a finished request leaves the list
        // idle whichever gesture started it.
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
