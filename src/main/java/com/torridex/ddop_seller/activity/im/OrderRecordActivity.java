/*
 * Shows one member's order records in a list with pull-to-refresh and load-more, loading pages
 * through an OrderRecordPresenter keyed by the memberNo passed in the intent. The presenter calls
 * back through the IOrderRecordView methods here to show records, toggle the loading dialog and
 * end refresh or load-more states. startChatWithOrder restarts the chat screen with a chosen order
 * attached, using the memberNo, memberName and chatAccount extras.
 */
package com.torridex.ddop_seller.activity.im;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.OrderRecordItemAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.OrderRecordBean;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.impresenter.IOrderRecordPresenter;
import com.torridex.ddop_seller.mvp.presenter.impresenter.OrderRecordPresenter;
import com.torridex.ddop_seller.mvp.view.imview.IOrderRecordView;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

public class OrderRecordActivity extends BaseActivity implements IOrderRecordView {

    public static final int INITIAL_PAGE = 1;

    @Bind(R.id.test_list_view)
    ListView listView;

    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;

    OrderRecordItemAdapter adapter;

    /**
     * Read from the intent in onCreate; each is null if its extra is missing.
     */
    String memberNo;
    String memberName;
    String chatAccount;

    private Dialog loadingDialog;

    @Override protected Presenter createPresenter() {
        return createOrderRecordPresenter();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_record);
        // Binding must happen before setupRefreshAndLoad, which uses refreshLayout; the extras are
        // read before it too, since every page load sends memberNo.
        ButterKnife.bind(this);
        setTitleText(getString(R.string.order_record));
        memberNo=getIntent().getStringExtra("memberNo");
        memberName=getIntent().getStringExtra("memberName");
        chatAccount=getIntent().getStringExtra("chatAccount");
        setupRefreshAndLoad();
    }
    private void setupRefreshAndLoad() {

        // Pull-down reloads from the first page; load-more asks the presenter for the next page.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                ((IOrderRecordPresenter) presenter).loadFirstPage(memberNo);
            }
        });
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override public void onLoadMore() {
                ((IOrderRecordPresenter) presenter).loadNextPage(memberNo);
            }
        });
        // The first page is requested once at startup, with the loading dialog shown.
        showLoading();
        ((IOrderRecordPresenter) presenter).loadFirstPage(memberNo);
    }

    protected IOrderRecordPresenter createOrderRecordPresenter() {
        return new OrderRecordPresenter();
    }

    @Override public void showLoading() {
        // A new dialog is made only when none exists or the last one is no longer showing, so
        // repeated calls do not stack dialogs.
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, null);
            loadingDialog.show();
        }
    }
    @Override public void hideLoading() {
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override public void showRetry() {

    }

    @Override public void hideRetry() {

    }

    @Override public void showError(String message) {
        showLongToast(message);
    }

    @Override public Context getContext() {
        return this;
    }

    @Override public void onClick(View v) {

    }

    /**
     * Closes any open ChatActivity first, then starts a chat whose intent carries the order as
     * JSON built from the chat account, member and order, and closes this screen. Any exception is
     * only printed, leaving this screen open if it happens before finish.
     */
    public void startChatWithOrder(OrderRecordBean bean) {
        try {
            AppManager.finishActivity(ChatActivity.class);
            startActivity(IMIntentUtils.createChatIntent(IMIntentUtils.buildOrderRecordJson(chatAccount, memberName, memberNo, bean), this));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void showOrderRecords(List<OrderRecordBean> beans) {
        // The adapter is created on the first result and reused after, so later pages or refreshes
        // only replace its data.
        if (null == adapter) {
            adapter = new OrderRecordItemAdapter(beans, this);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(beans);
        }
    }

    @Override public void setRefreshing(boolean isRefreshing) {

    }

    /**
     * Ending a refresh also turns load-more off.
     */
    @Override public void stopRefresh() {
        if(refreshLayout!=null){
            refreshLayout.refreshComplete();
        }
        refreshLayout.setLoadMoreEnable(false);
    }

    /**
     * The same flag both enables load-more and is passed to loadMoreComplete.
     */
    @Override public void setLoadingMore(boolean isLoadingMore) {
        refreshLayout.setLoadMoreEnable(isLoadingMore);
        refreshLayout.loadMoreComplete(isLoadingMore);
    }

    @Override public void showLoadMoreError() {
        // Shows the no-order-record text and stops further load-more.
        refreshLayout.setNoDataView(getResources().getString(R.string.no_order_record));
        refreshLayout.setLoadMoreEnable(false);
    }

    @Override public void stopLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    @Override public void finishRefresh() {

    }

    @Override public void setHasMore(boolean hasMore) {
        refreshLayout.removeLoadMoreView(hasMore);
    }
}
