/*
 * Lists the seller's sub-accounts in a RecyclerView inside a pull-to-refresh layout, capped at 10
 * accounts for adding new ones. The presenter loads the data and calls showSubAccounts, which sets
 * the title count and builds the adapter once; pull-to-refresh, load-more and EventBus update
 * events all go back to the presenter. Tapping the add row opens AddNewSubAccountActivity, and
 * tapping an account opens UpdateSubAccountActivity with that account. The EventBus registration
 * made in onCreate is paired with unregistering in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.SubAccountAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.SubAccount;
import com.torridex.ddop_seller.event.UpdateAccountListEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.SubAccountManagerModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.ISubAccountManagerPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.SubAccountManagerPresenter;
import com.torridex.ddop_seller.mvp.view.home.ISubAccountManagerView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.NoDataReminder;
import com.torridex.ddop_seller.widget.dialog.DividerItemDecoration;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.List;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.baoyz.pg.PG;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;

public class SubAccountManager extends BaseActivity implements ISubAccountManagerView {

    @Bind(R.id.rv_subAcount_list)
    RecyclerView subAccountList;

    @Bind(R.id.pull_subAcount)
    PtrClassicFrameLayout refreshLayout;

    @Bind(R.id.ll_no_acount)
    NoDataReminder noDataReminder;

    @Bind(R.id.tv_add_account)
    TextView addAccountView;

    @Bind(R.id.ll_add_subaccount)
    LinearLayout addAccountLayout;

    private Dialog loadingDialog;
    /**
     * Stays null until the first showSubAccounts call; onClick uses null as the signal that the
     * data has not loaded yet.
     */
    private List<SubAccount> subAccounts;
    private RecyclerAdapterWithHF accountAdapter;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subaccountmanger);
        // Drops the window background drawable, leaving the layout's own views to draw the
        // backdrop.
        getWindow().setBackgroundDrawable(null);
        // Registered before any load starts, so an update event can already reach
        // onEventMainThread.
        eventBus.register(this);
        ButterKnife.bind(this);
        subAccountList.setLayoutManager(new LinearLayoutManager(getContext()));
        subAccountList.addItemDecoration(new DividerItemDecoration(this, 1));
        loadAccounts();
        bindClickListeners();
    }

    private void bindClickListeners() {
        addAccountLayout.setOnClickListener(this);
    }

    /**
     * Starts the first load with the dialog shown, then installs the handlers that send pull and
     * load-more gestures to the presenter.
     */
    private void loadAccounts() {
        showLoading();
        ((ISubAccountManagerPresenter) presenter).loadSubAccounts();
        refreshLayout.setPtrHandler(new AccountRefreshHandler(this));
        refreshLayout.setLoadMoreHandler(new AccountLoadMoreHandler(this));
    }

    protected ISubAccountManagerPresenter buildPresenter() {
        return new SubAccountManagerPresenter(this, new SubAccountManagerModel());
    }

    @Override
    public void showLoading() {
        // Creates a new dialog on every call and keeps only the newest in loadingDialog, which is
        // the one hideLoading dismisses.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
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
        switch (v.getId()) {
            case R.id.ll_add_subaccount:
                // Until the list has loaded, a tap starts another load instead of opening the add
                // screen.
                if (subAccounts != null) {
                    // 9 existing accounts still open the add screen; at 10 or more the limit
                    // message is shown.
                    if (subAccounts.size() < 10) {
                        startActivity(new Intent(getContext(), AddNewSubAccountActivity.class));
                    } else {
                        showError(getString(R.string.subAccount_number_limit));
                    }
                } else {
                    showLoading();
                    ((ISubAccountManagerPresenter) presenter).loadSubAccounts();
                }
                break;
        }
    }

    @Override
    public void showSubAccounts(List<SubAccount> subAccounts) {
        this.subAccounts = subAccounts;
        // A non-empty list puts its count in the title, for example 3 accounts give the manage
        // title followed by "(3)".
        if (subAccounts.size() != 0) {
            findTitleBar().setTitle(getString(R.string.subaccount_manage) + "(" + subAccounts.size() + ")");
        }else {
            findTitleBar().setTitle(getString(R.string.subaccount_manage));
        }

        // The adapter and its click listener are created only on the first call; later calls only
        // notify the existing wrapper.
        if (accountAdapter == null) {
            SubAccountAdapter adapter = new SubAccountAdapter(this, subAccounts);
            accountAdapter = new RecyclerAdapterWithHF(adapter);
            subAccountList.setAdapter(accountAdapter);
            adapter.setOnItemClickListener(new AccountClickListener(this));
        } else {
            accountAdapter.notifyDataSetChanged();
        }
        // Called after every list update, so each load's dialog is dismissed here.
        hideLoading();
    }

    @Override
    public void stopRefresh() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.loadMoreComplete(true);
    }

    @Override
    public void showEmptyView(boolean isVisible) {
        // Turns the refresh layout's load-more on or off; it does not change the reminder view.
        refreshLayout.setLoadMoreEnable(isVisible);
    }

    @Override
    public void setLoadMoreEnabled(boolean isVisible) {
        // Only true shows the reminder and makes it clickable through onClick; false leaves its
        // visibility as it was.
        if (isVisible && noDataReminder != null) {
            noDataReminder.setVisibility(View.VISIBLE);
            noDataReminder.setOnClickListener(this);
        }
    }

    // EventBus callback, delivered on the main thread
    public void onEventMainThread(UpdateAccountListEvent event){
        if (event != null){
            ((ISubAccountManagerPresenter) presenter).refreshSubAccounts();
            noDataReminder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Static nested handler that holds only the activity passed in and forwards a pull gesture to
     * the presenter's refresh.
     */
    static class AccountRefreshHandler extends PtrDefaultHandler {

        AccountRefreshHandler(SubAccountManager activity) {
            this.activity = activity;
        }

        private final SubAccountManager activity;

        @Override public void onRefreshBegin(PtrFrameLayout frame) {
            ((ISubAccountManagerPresenter) activity.presenter).refreshSubAccounts();
        }
    }

    /**
     * Forwards a load-more request to the presenter through the activity passed in.
     */
    static class AccountLoadMoreHandler implements PtrFrameLayout.LoadMoreHandler {

        AccountLoadMoreHandler(SubAccountManager activity) {
            this.activity = activity;
        }

        private final SubAccountManager activity;

        @Override public void onLoadMore() {
            ((ISubAccountManagerPresenter) activity.presenter).loadMoreSubAccounts();
        }
    }

    /**
     * Opens the update screen for the tapped account; the row position is not used.
     */
    static class AccountClickListener implements OnItemClickListener<SubAccount> {

        AccountClickListener(SubAccountManager activity) {
            this.activity = activity;
        }

        private final SubAccountManager activity;

        @Override public void onItemClick(View view, int position, SubAccount s) {
            Intent toUpdateAcount = new Intent(activity.getContext(), UpdateSubAccountActivity.class);
            // PG.createParcelable wraps the account so it can be sent under the "Account" extra.
            toUpdateAcount.putExtra("Account", PG.createParcelable(s));
            activity.startActivity(toUpdateAcount);
        }
    }
}
