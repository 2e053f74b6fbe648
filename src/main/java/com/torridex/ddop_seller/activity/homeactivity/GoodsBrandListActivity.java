/*
 * Shows the brands for one goods number, lets the user filter them by keyword, and returns the
 * tapped brand to the calling screen. The goods number comes from the "goodsNo" intent extra.
 * Every request passes it, together with the current keyword, to the presenter. The presenter
 * reports back through showBrands, showEmptyView, setLoadMoreEnabled, showLoading2, stopRefresh
 * and hideLoading. The keyword field is shared state: search writes it, and the refresh and
 * load-more handlers read it when they fire.
 */
package com.torridex.ddop_seller.activity.homeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.pg.PG;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.adapter.BrandListAdapter;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.BrandList;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.GoodsBrandListActivityModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.GoodsBrandListActivityPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IGoodsBrandListActivityPresenter;
import com.torridex.ddop_seller.mvp.view.home.IGoodsBrandListActivityView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.DividerItemDecoration;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.List;

public class GoodsBrandListActivity extends BaseActivity implements IGoodsBrandListActivityView {
    @Bind(R.id.rv_brandlist)
    RecyclerView brandRecyclerView;

    @Bind(R.id.et_keyword)
    EditText keywordInput;

    @Bind(R.id.iv_search)
    ImageView searchIcon;

    @Bind(R.id.pull_refresh)
    PtrClassicFrameLayout pullRefreshLayout;
    /**
     * Null until the first showBrands, which builds it around that call's list. Later calls ignore
     * their argument and only notify this existing adapter.
     */
    RecyclerAdapterWithHF brandAdapter;

    @Bind(R.id.tv_noresult)
    TextView noResultView;
    private Dialog loadingDialog;
    String goodsNo;
    /**
     * Starts as an empty string and then holds the last trimmed search text. The pull handlers
     * read it when they fire, not when they are installed, so refresh and load-more follow the
     * last search.
     */
    String keyword = "";
    /**
     * Starts true so the first showBrands hides the no-result text, and showEmptyView sets it to
     * true again for an empty result.
     */
    private boolean noResultVisible = true;

    @Override
    protected Presenter createPresenter() {
        return createBrandListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.select_goods_brand));
        setContentView(R.layout.activity_goodsbrand);
        // Must come before the lines below, which dereference the bound views.
        ButterKnife.bind(this);
        goodsNo = getIntent().getStringExtra("goodsNo");
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        brandRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                1));
        // Sends the first request with the empty keyword and installs the refresh and load-more
        // handlers. stopLoadMore then wires the search icon and the Enter key.
        loadBrands();
        stopLoadMore();
    }

    /**
     * 监听回车键，点击输入法搜索按钮
     */
    private void stopLoadMore() {
        // Clicks on the icon go to onClick, and the key listener below is the Enter-key path. Both
        // paths end in presenter.loadBrands with the trimmed keyword.
        searchIcon.setOnClickListener(this);
        keywordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so the key-up of the same press does not send a
                // second request.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {//监听回车键
                    //隐藏输入法
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    keyword = keywordInput.getText().toString().trim();
                    showLoading();
                    ((IGoodsBrandListActivityPresenter) presenter).loadBrands(goodsNo, keyword);
                }
                // Returning false leaves the event unconsumed, so the field's own key handling
                // still runs.
                return false;
            }
        });
    }

    private void loadBrands() {
        showLoading();
        ((IGoodsBrandListActivityPresenter) presenter).loadBrands(goodsNo, keyword);
        pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((IGoodsBrandListActivityPresenter) presenter).refreshBrands(goodsNo, keyword);
            }
        });

        pullRefreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IGoodsBrandListActivityPresenter) presenter).loadMoreBrands(goodsNo, keyword);
            }
        });
    }

    protected IGoodsBrandListActivityPresenter createBrandListPresenter() {
        // createPresenter delegates here, and the presenter gets this activity as its view plus a
        // new model.
        return new GoodsBrandListActivityPresenter(this, new GoodsBrandListActivityModel());
    }

    @Override
    public void showLoading() {
        // A new dialog is created only when none exists or the current one is not showing. A
        // search sent while the first load is still pending therefore does not stack a second
        // dialog.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
            loadingDialog.show();
        }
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
        // A null or empty message is dropped without a toast.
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
        // Only the search icon is handled, and clicks from any other view fall through.
        switch (v.getId()) {
            case R.id.iv_search:
                showLoading();
                keyword = keywordInput.getText().toString().trim();
                ((IGoodsBrandListActivityPresenter) presenter).loadBrands(goodsNo, keyword);
                break;
        }
    }

    @Override
    public void showBrands(List<BrandList> brands) {
        hideLoading();
        // Hides the no-result text that showEmptyView may have shown for an earlier, empty result.
        if (noResultVisible) {
            noResultView.setVisibility(View.GONE);
        }
        if (brandAdapter == null) {
            BrandListAdapter adapter = new BrandListAdapter(getContext(), brands);
            brandAdapter = new RecyclerAdapterWithHF(adapter);
            brandRecyclerView.setAdapter(brandAdapter);
            adapter.setOnItemClickListener(new OnItemClickListener<BrandList>() {
                @Override
                public void onItemClick(View view, int position, BrandList item) {
                    Intent parcalableIntent = new Intent();
                    // The tapped brand goes back under key "P" with result code 10, and the screen
                    // closes. PG.convertParcelable converts it first so it can be stored in the
                    // Intent.
                    parcalableIntent.putExtra("P", PG.convertParcelable(item));
                    setResult(10, parcalableIntent);
                    finish();
                }
            });
        } else {
            brandAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading2() {
        // Only ends the pull-to-refresh state; dismissing the loading dialog is left to
        // hideLoading.
        pullRefreshLayout.refreshComplete();
    }

    @Override
    public void stopRefresh() {
        pullRefreshLayout.loadMoreComplete(true);
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        // Acts only for an empty result. A false flag leaves the no-result text as it is, and the
        // next showBrands hides it.
        if (isEmpty) {
            if (noResultView != null) {
                noResultVisible = true;
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultVisible = false;
                noResultView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setLoadMoreEnabled(boolean isLoadMore) {
        // The same flag both enables or disables load-more and ends the pending load-more, so one
        // call settles both.
        pullRefreshLayout.setLoadMoreEnable(isLoadMore);
        pullRefreshLayout.loadMoreComplete(isLoadMore);
    }
}
