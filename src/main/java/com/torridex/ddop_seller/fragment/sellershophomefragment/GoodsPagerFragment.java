/*
 * Lazily loaded page that lists goods of one category in a pull-to-refresh grid and lets the user
 * tick goods. When LazyFragment decides to load, loadData inflates and binds the layout, maps the
 * category index to a type code and asks the presenter for the first page. The presenter answers
 * through the IGoodsPagerView callbacks, mainly showGoodsList, onLoadComplete, showEmpty and
 * setLoadingMore. Ticked goods collect in selectedGoods, which is exposed with the type code
 * through getSelectedGoods and getGoodsType. detachPresenter unbinds the views, so the view
 * callbacks guard the bound fields against null.
 */
package com.torridex.ddop_seller.fragment.sellershophomefragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.homeactivity.SelectRecommendGoodsActivity;
import com.torridex.ddop_seller.adapter.RecommandGoodsListAdapter;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.fragment.fmanager.LifeCycleComponent;
import com.torridex.ddop_seller.fragment.lazyfragment.LazyFragment;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.sellershophomemodel.GoodsPagerModel;
import com.torridex.ddop_seller.mvp.presenter.sellershophomepresenter.GoodsPagerPresenter;
import com.torridex.ddop_seller.mvp.presenter.sellershophomepresenter.IGoodsPagerPresenter;
import com.torridex.ddop_seller.mvp.view.sellershophomeview.IGoodsPagerView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.NoDataReminder;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示商品Fragment
 */
@SuppressLint("ValidFragment")
public class GoodsPagerFragment extends LazyFragment implements IGoodsPagerView {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_FOURTH = 3;
    View rootView;
    @Bind(R.id.gv_goods_list)
    GridViewWithHeaderAndFooter gridView;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.tv_norecommend)
    NoDataReminder noDataReminder;
    private Dialog loadingDialog;
    String goodsType;
    RecommandGoodsListAdapter adapter;
    /**
     * Stays -1 with the no-argument constructor, which goodsTypeCode maps to the same code as
     * TYPE_FIRST.
     */
    private int category = -1;
    List<GoodslistEntity> selectedGoods = new ArrayList<>();
    private Context context2;

    @Override
    protected Presenter createPresenter() {
        // Returns the raw Presenter type because the class extends LazyFragment without a type
        // argument. Presenter calls therefore cast to IGoodsPagerPresenter.
        return newPresenter();
    }

    public GoodsPagerFragment() {
    }

    public GoodsPagerFragment(int category,Context context) {
        this.category = category;
        this.context2 = context;
    }

    protected IGoodsPagerPresenter newPresenter() {
        return new GoodsPagerPresenter(this, new GoodsPagerModel());
    }

    @Override
    protected void loadData(Bundle bundle) {
        super.loadData(bundle);
        // The layout must be bound before loadGoods, which uses refreshLayout. setContentView
        // drops it into the lazy placeholder when one is attached.
        rootView = View.inflate(context, R.layout.fragment_goodspager, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // goodsType must be set before loadGoods, because the first refresh and both pull handlers
        // pass it to the presenter.
        goodsType = goodsTypeCode(category);
        loadGoods();
    }

    private void loadGoods() {
        // The dialog opened here is closed by hideLoading, which showGoodsList calls at its end.
        showLoading();
        ((IGoodsPagerPresenter) presenter).refresh(goodsType);
        //下拉刷新和上拉加载更多初始化
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            // Pull-down restarts from the first page with the same type code.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((IGoodsPagerPresenter) presenter).refresh(goodsType);
            }
        });
        // Reaching the bottom asks the presenter for the next page. setLoadingMore and showEmpty
        // later turn this off or mark it finished.
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IGoodsPagerPresenter) presenter).loadNextPage(goodsType);
            }
        });
    }


    @Override
    public void showLoading() {
        // A new dialog is created only when none is showing, so overlapping loads do not stack
        // dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            LogUtil.log("GoodsPagerFragment", "showLoading");
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), null);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The host context must be a SelectRecommendGoodsActivity, or this cast throws
        // ClassCastException. When the fragment is detached, getContext is null and only the local
        // dialog is dismissed.
        if (getContext() != null)
            ((SelectRecommendGoodsActivity) getContext()).hideLoading();
        UIUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String str) {
        if (!TextUtils.isEmpty(str)) {
            showToast(str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void detachPresenter() {
        super.detachPresenter();
        ButterKnife.unbind(this);
    }

    /**
     * Example: category 2 (TYPE_THIRD) gives "8". Any value outside 0 to 3, including -1, keeps
     * the initial "6".
     */
    private String goodsTypeCode(int type) {
        String category = "6";
        switch (type) {
            case TYPE_FIRST:
                category = "6";
                break;
            case TYPE_SECOND:
                category = "7";
                break;
            case TYPE_THIRD:
                category = "8";
                break;
            case TYPE_FOURTH:
                category = "9";
                break;
        }
        return category;
    }

    @Override
    public void showGoodsList(final List<GoodslistEntity> goodslists) {
        // An empty list only shows the reminder; the adapter and any items already displayed are
        // left as they are.
        if (goodslists.size() == 0) {
            if (noDataReminder != null) {
                noDataReminder.setVisibility(View.VISIBLE);
                noDataReminder.setFocusable(true);
            }
        } else {
            if (noDataReminder != null)
                noDataReminder.setVisibility(View.GONE);
            // The adapter is built once, from the first non-empty list. Later calls only call
            // notifyDataSetChanged on it.
            if (adapter == null) {
                adapter = new RecommandGoodsListAdapter(getActivity(), goodslists, imageLoader);
                if (gridView != null)
                    gridView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The listener is set again on every non-empty result, replacing the previous one.
            if (gridView != null)
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GoodslistEntity goodslistEntity = (GoodslistEntity) adapter.getItem(position);
                        // This relies on the adapter storing a
                        // RecommandGoodsListAdapter.ViewHolder as each row's tag.
                        RecommandGoodsListAdapter.ViewHolder holder = (RecommandGoodsListAdapter.ViewHolder) view.getTag();
                        // The entity's checked flag and the row's checkbox are toggled together so
                        // that the flag stays the source of truth when rows are recycled.
                        // selectedGoods mirrors every flagged entity; removal uses equals.
                        if (goodslistEntity.isChecked()) {
                            goodslistEntity.setChecked(false);
                            holder.selectBox.setChecked(false);
                            holder.selectBox.setVisibility(View.INVISIBLE);
                            selectedGoods.remove(goodslistEntity);
                        } else {
                            holder.selectBox.setVisibility(View.VISIBLE);
                            goodslistEntity.setChecked(true);
                            holder.selectBox.setChecked(true);
                            selectedGoods.add(goodslistEntity);
                        }
                    }

                });
        }
        // hideLoading runs for both empty and non-empty results.
        hideLoading();
    }

    @Override
    public void onLoadComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void showEmpty() {
        // Passing true tells the layout that loading more has finished, for example after the last
        // page.
        if (refreshLayout != null)
            refreshLayout.loadMoreComplete(true);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    /**
     * false disables load-more, so onLoadMore stops firing until it is enabled again.
     */
    @Override
    public void setLoadingMore(boolean loadingMore) {
        if (refreshLayout != null)
            refreshLayout.setLoadMoreEnable(loadingMore);
    }

    public List<GoodslistEntity> getSelectedGoods() {
        // Returns the live list rather than a copy, so callers see later toggles and their own
        // changes affect the fragment.
        return selectedGoods;
    }

    public String getGoodsType() {
        return goodsType;
    }


    /**
     * Redraws rows after an entity's checked flag is changed outside the grid's click handler.
     */
    public void refreshAdapter(){
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataReceived(Object object) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDataUpdated(Object object) {
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void addComponent(LifeCycleComponent component) {
    }

}
