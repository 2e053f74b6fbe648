/*
 * Shows the integral records of one period, named by the "IntegralTime" intent extra, under a
 * header built from that period and the "IntegralNum" total. onCreate binds the views, reads both
 * extras and fills the header. It asks the presenter for the first page only when the period is
 * non-empty. The presenter answers through showMonthlyIntegral, hideLoading, showEmptyView and
 * setLoadMoreEnabled, and further pages come only through the load-more handler.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.IntegralDetailAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IntegralDetailModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IIntegraDetailPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IntegraDetailPresenter;
import com.torridex.ddop_seller.mvp.view.home.IIntegralHistoryView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.NoDataReminder;
import com.torridex.ddop_seller.widget.customtextview.EnCipherTextView;
import com.torridex.ddop_seller.widget.dialog.DividerItemDecoration;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 积分历史详情界面
 */
public class IntegralDetailActivity extends BaseActivity implements IIntegralHistoryView {
    @Bind(R.id.rv_integral_detail)
    RecyclerView recyclerView;

    @Bind(R.id.pull_integral_detail)
    PtrClassicFrameLayout pullLayout;

    @Bind(R.id.tv_integralNo)
    EnCipherTextView consumeIntegralView;

    @Bind(R.id.tv_Integral_detail_title)
    EnCipherTextView titleView;

    @Bind(R.id.rl_integral_detail_root)
    RelativeLayout rootLayout;

    @Bind(R.id.tv_noGoods)
    NoDataReminder noRecordReminder;

    private Dialog loadingDialog;

    private String integralTime;

    private String integralNum;

    /**
     * Null until the first showMonthlyIntegral. Later calls only notify it and do not use their
     * new list.
     */
    private RecyclerAdapterWithHF integralAdapter;

    @Override
    protected Presenter createPresenter() {
        return createIntegralPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.query_integral));
        setContentView(R.layout.activity_integraldetail);

        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1));
        // The extras are read before stopLoadMore because it renders them into the header.
        integralTime = getIntent().getStringExtra("IntegralTime");
        integralNum = getIntent().getStringExtra("IntegralNum");
        stopLoadMore();
        // A null or empty period sends no request and shows no dialog; the user only gets a toast.
        if (!TextUtils.isEmpty(integralTime)) {
            loadDetails(integralTime);
        } else {
            showError("查询失败");
        }
    }

    /**
     * 设置标题，以及头部信息
     */
    private void stopLoadMore() {
        titleView.setText(integralTime + getString(R.string.total_integral));
        if (integralNum != null) {
            // The extra must parse as a double, since Double.valueOf throws NumberFormatException
            // otherwise. For example, "12" shows as 12.00 and "3.456" as 3.46.
            DecimalFormat df = new DecimalFormat("0.00");
            String integralNum2 = df.format(Double.valueOf(integralNum));
            consumeIntegralView.setText(integralNum2);
        } else {
            showError("参数错误");
        }
    }

    private void loadDetails(final String integralTime) {
        showLoading();
        ((IIntegraDetailPresenter) presenter).loadMoreIntegralDetail(integralTime);
        // The layout is disabled and no refresh handler is set here; only the load-more handler
        // below is installed.
        pullLayout.setEnabled(false);
        pullLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IIntegraDetailPresenter) presenter).loadIntegralDetail(integralTime);
            }
        });
    }

    protected IIntegraDetailPresenter createIntegralPresenter() {
        return new IntegraDetailPresenter(this, new IntegralDetailModel());
    }

    @Override
    public void showLoading() {
        // Each call creates and shows a new dialog and overwrites the field, so hideLoading
        // dismisses only the most recent one.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
        // Also ends both the refresh and the load-more states, so every response that reaches
        // hideLoading settles the pull layout as well.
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showIntegralList(List items) {

    }

    @Override
    public void showLoading2() {
        pullLayout.refreshComplete();
    }

    @Override
    public void stopRefresh() {
        pullLayout.loadMoreComplete(true);
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        // The flag is used directly as the load-more setting. true enables load-more and ends the
        // current one with true, while false disables it.
        pullLayout.setLoadMoreEnable(isEmpty);
        pullLayout.loadMoreComplete(isEmpty);
    }

    @Override
    public void showMonthlyIntegral(List<getIntegralByMonthBean.IntegralByMonthData> items) {
        // The root layout becomes visible with the first data. hideLoading runs last, after the
        // adapter has been set or notified.
        rootLayout.setVisibility(View.VISIBLE);
        if (integralAdapter == null) {
            IntegralDetailAdapter integralDetailAdapter
                    = new IntegralDetailAdapter(this, items);
            integralAdapter = new RecyclerAdapterWithHF(integralDetailAdapter);
            recyclerView.setAdapter(integralAdapter);
        } else {
            integralAdapter.notifyDataSetChanged();
        }
        hideLoading();
    }

    @Override
    public void setLoadMoreEnabled(boolean isLoadMore) {
        // Only true, with a bound reminder, shows the reminder and makes it focusable and
        // clickable. false never hides it again.
        if (isLoadMore && noRecordReminder != null) {
            noRecordReminder.setVisibility(View.VISIBLE);
            noRecordReminder.setFocusable(true);
            noRecordReminder.setClickable(true);
        }
    }
}
