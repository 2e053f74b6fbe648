/*
 * Shows the seller's recommendation history in a pull-to-refresh list, with an edit mode for
 * ticking entries and deleting them in one request. onCreate binds the views, and loadHistory then
 * shows a loading dialog, asks the presenter for the list and wires refresh and load-more to it.
 * Results come back through the IRecommendHistoryView callbacks. The chief one,
 * showRecommendHistory, builds the adapters once and afterwards only notifies them. The click
 * handlers, the title-bar toggle and the item listener all share isEditMode, selectedList and
 * recommendList. Deleting sends the joined ids through searchRecommendHistory, and a "000" reply
 * to showHistoryError leaves edit mode and reloads.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.systemnewsactivity.SpaceItemDecoration;
import com.torridex.ddop_seller.adapter.RecommendHistoryAdapter;
import com.torridex.ddop_seller.adapter.base.OnItemClickListener;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.RecommendHistoryBean;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.RecommendHistoryModel;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IRecommendHistoryPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.RecommendHistoryPresenter;
import com.torridex.ddop_seller.mvp.view.home.IRecommendHistoryView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.NoDataReminder;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐历史记录，默认显示所有历史记录
 */

public class RecommendHistory extends BaseActivity implements IRecommendHistoryView {
    @Bind(R.id.rv_recommendhistory)
    RecyclerView recyclerView;
    @Bind(R.id.pull_recommendhistory)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.tv_norecommend)
    NoDataReminder noDataReminder;

    @Bind(R.id.tv_recommend)
    TextView recommendButton;
    @Bind(R.id.ll_selectall_root)
    RelativeLayout selectAllRoot;
    @Bind(R.id.cb_select_all)
    CheckBox selectAllCheckBox;
    @Bind(R.id.delete_all)
    TextView deleteAllButton;
    @Bind(R.id.rl_goto_recommend)
    RelativeLayout gotoRecommendLayout;
    /**
     * Wraps adapter and stays null until the first non-empty list arrives. Whether it is null
     * decides if showRecommendHistory builds new adapters or only notifies the existing ones.
     */
    RecyclerAdapterWithHF headerAdapter;
    private Dialog loadingDialog;
    /**
     * Entries ticked in edit mode. Their ids are what the delete button sends. It is created in
     * the instance initializer, so it exists before any callback can touch it.
     */
    List<RecommendHistoryBean.RecommendList> selectedList;
    /**
     * Null until the first showRecommendHistory call. selectAll, deselectAll and onActivityResult
     * all work on it directly.
     */
    private List<RecommendHistoryBean.RecommendList> recommendList;
    /**
     * When true, item clicks toggle selection instead of opening the detail screen. The value is
     * copied into adapter.editMode so rows can redraw.
     */
    boolean isEditMode;
    RecommendHistoryAdapter adapter;
    /**
     * Request code for the detail screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_DETAIL = 11;

    @Override
    protected Presenter createPresenter() {
        // Delegates to the protected hook so a subclass can supply another
        // IRecommendHistoryPresenter. Every later cast of presenter assumes that type.
        return createHistoryPresenter();
    }

    {
        // Runs before the constructor body, so selectedList is never null in any lifecycle method.
        selectedList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleBar().setTitle(getString(R.string.recommend_good_title));
        setContentView(R.layout.activity_recommendhistory);
        // Must follow setContentView, because the bound views are looked up in the layout inflated
        // there. Every later use of the view fields depends on it.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The pixel gap from the dimension resource is used as the spacing between rows.
        int space = getResources().getDimensionPixelSize(R.dimen.DIMEN_20_0PX);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        loadHistory();
        setClickListeners();
    }

    /**
     * Despite its name, this shows the delete icon on the title bar's right side and installs the
     * edit-mode toggle. showRecommendHistory calls it on every result, replacing the listener each
     * time.
     */
    private void stopLoadMore() {
        findTitleBar().setCustomizedRightView(R.mipmap.recommend_delete);
        // the right title button toggles between edit (select/delete) mode and normal mode
        findTitleBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    isEditMode = false;
                    findTitleBar().setCustomizedRightView(R.mipmap.recommend_delete);
                    selectAllRoot.setVisibility(View.GONE);
                    gotoRecommendLayout.setVisibility(View.VISIBLE);
                } else {
                    isEditMode = true;
                    // In edit mode the right side shows text instead of the icon, and the
                    // select-all bar takes the place of the go-to-recommend bar.
                    findTitleBar().setCustomizedRightString(getString(R.string.myshop_modify_success));
                    selectAllRoot.setVisibility(View.VISIBLE);
                    gotoRecommendLayout.setVisibility(View.GONE);
                }
                // adapter is still null if no non-empty list has loaded yet. The flag toggles
                // anyway, so a later adapter starts without it.
                if (adapter != null) {
                    adapter.editMode = isEditMode;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * All four views route to onClick, which picks the action by view id.
     */
    private void setClickListeners() {
        recommendButton.setOnClickListener(this);
        deleteAllButton.setOnClickListener(this);
        selectAllCheckBox.setOnClickListener(this);
        recyclerView.setOnClickListener(this);
    }

    private void loadHistory() {
        // The first request goes out before the refresh handlers are set. Its dialog is closed by
        // hideLoading once results arrive.
        showLoading();
        ((IRecommendHistoryPresenter) presenter).refreshRecommendHistory();
        // Pulling down asks the presenter for a fresh list, and scrolling to the end asks it for
        // more. Both reply through the same view callbacks.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((IRecommendHistoryPresenter) presenter).refreshRecommendHistory();
            }
        });
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((IRecommendHistoryPresenter) presenter).loadMoreRecommendHistory();
            }
        });
    }

    protected IRecommendHistoryPresenter createHistoryPresenter() {
        return new RecommendHistoryPresenter(this, new RecommendHistoryModel());
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and replaces the reference that hideLoading dismisses.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getContext(), null);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Besides closing the dialog, this ends both the refresh and the load-more animations.
        // Passing true keeps loading more allowed, as in showEmptyView.
        UIUtils.dismissDialog(loadingDialog);
        refreshLayout.refreshComplete();
        refreshLayout.loadMoreComplete(true);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        // TextUtils.isEmpty treats null as empty, so both null and "" messages are dropped
        // silently.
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
            case R.id.cb_select_all:
                // The click has already toggled the checkbox, so isChecked reports the new state.
                if (selectAllCheckBox.isChecked()) {
                    selectAll();
                } else {
                    deselectAll();
                }
                break;
            case R.id.tv_recommend:
                startActivity(new Intent(getContext(), SelectRecommendGoodsActivity.class));
                break;
            case R.id.delete_all:
                // With nothing ticked, a toast is shown and no request is sent.
                if (selectedList.size() == 0) {
                    showError("请先选择想要删除的记录");
                } else {
                    // The outcome arrives through showHistoryError. The dialog is later closed by
                    // hideLoading when the refreshed list reaches showRecommendHistory.
                    showLoading();
                    String ids = joinIds(selectedList);
                    ((IRecommendHistoryPresenter) presenter).searchRecommendHistory(ids);
                }
                break;
        }
    }

    private void selectAll() {
        // Assumes recommendList was set by showRecommendHistory. An empty list leaves the state
        // untouched.
        if (recommendList.size() == 0)
            return;
        for (RecommendHistoryBean.RecommendList goods : recommendList) {
            goods.setChecked(true);
            // Clearing and re-adding inside the loop leaves selectedList equal to the whole list.
            // For example, with three items all three are ticked and selectedList holds the same
            // three entries.
            selectedList.clear();
            selectedList.addAll(recommendList);
        }
        // This line runs only when recommendList is non-empty. showRecommendHistory creates
        // adapter whenever it stores a non-empty list with no adapter yet, so adapter is set here.
        adapter.notifyDataSetChanged();
    }

    private void deselectAll() {
        for (RecommendHistoryBean.RecommendList goods : recommendList) {
            goods.setChecked(false);
            selectedList.clear();
        }
        // Unlike selectAll there is no empty check, so adapter may still be null here.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRecommendHistory(final List<RecommendHistoryBean.RecommendList> recommendList) {
        this.recommendList = recommendList;
        // An empty result shows the reminder and hides the title bar's right side, so edit mode
        // cannot be entered.
        if (recommendList.size() == 0) {
            noDataReminder.setVisibility(View.VISIBLE);
            noDataReminder.setOnClickListener(this);
            findTitleBar().getRightViewContainer().setVisibility(View.GONE);
        } else if (headerAdapter == null) {
            // The first non-empty list builds the adapter and wraps it in the header/footer
            // adapter that the RecyclerView actually shows.
            adapter = new RecommendHistoryAdapter(this, recommendList);
            headerAdapter = new RecyclerAdapterWithHF(adapter);
            recyclerView.setAdapter(headerAdapter);

            adapter.setOnItemClickListener(new OnItemClickListener<RecommendHistoryBean.RecommendList>() {
                @Override
                public void onItemClick(View view, int position, RecommendHistoryBean.RecommendList item) {
                    if (isEditMode) {
                        // The row's CheckBox is found by a tag equal to position. Both the item
                        // flag and the visible box are updated, so the row changes without a
                        // rebind.
                        CheckBox checkBox = (CheckBox) recyclerView.findViewWithTag(position);
                        if (item.isChecked()) {
                            // Unticking any item clears the select-all box.
                            if (selectAllCheckBox.isChecked()) {
                                selectAllCheckBox.setChecked(false);
                            }
                            item.setChecked(false);
                            checkBox.setChecked(false);
                            selectedList.remove(item);
                        } else {
                            item.setChecked(true);
                            checkBox.setChecked(true);
                            selectedList.add(item);
                            // For example, with four items, ticking the last unticked one makes
                            // the counts 4 == 4, and select-all becomes ticked.
                            if (selectedList.size() == recommendList.size()) {
                                selectAllCheckBox.setChecked(true);
                            }
                        }
                    } else {
                        // Outside edit mode, only clicks on ll_root or view_cover open the detail
                        // screen. position is passed so the result can name the entry to drop.
                        switch (view.getId()) {
                            case R.id.ll_root:
                            case R.id.view_cover:
                                Intent intent = new Intent(getContext(), RecommendDetailActivity.class);
                                intent.putExtra("id", item.id);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, REQUEST_CODE_DETAIL);
                                break;
                        }

                    }
                }
            });
        } else {
            // Later non-empty lists reuse the existing adapters and only notify the wrapper.
            headerAdapter.notifyDataSetChanged();
        }
        // Every result re-installs the title toggle and then ends the dialog and the refresh
        // states.
        stopLoadMore();
        hideLoading();
    }

    @Override
    public void showLoading2() {
        // Ends only the pull-to-refresh state, leaving the dialog and load-more alone.
        refreshLayout.refreshComplete();
    }

    @Override
    public void stopRefresh() {
        refreshLayout.loadMoreComplete(true);
    }

    @Override
    public void showEmptyView(boolean hasMore) {
        // When hasMore is false, load-more is disabled and marked as having nothing further.
        refreshLayout.setLoadMoreEnable(hasMore);
        refreshLayout.loadMoreComplete(hasMore);
    }


    @Override
    public void showHistoryError(String errorMessage) {
        // Only the string "000" counts as a successful delete. Any other message is ignored
        // without feedback.
        if ("000".equals(errorMessage)) {
            showError("删除成功");
            // Clears the selection, leaves edit mode, restores the title icon and bars, then
            // reloads the list.
            selectedList.clear();
            selectAllCheckBox.setChecked(false);
            if (adapter != null) {
                isEditMode = false;
                adapter.editMode = isEditMode;
                adapter.notifyDataSetChanged();
            }
            findTitleBar().setCustomizedRightView(R.mipmap.recommend_delete);
            selectAllRoot.setVisibility(View.GONE);
            gotoRecommendLayout.setVisibility(View.VISIBLE);
            ((IRecommendHistoryPresenter) presenter).refreshRecommendHistory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                // Any non-null result is taken as a removal. The position sent at launch is read
                // back, and that entry is dropped locally; for example, position 2 removes the
                // third entry.
                if (data != null) {
                    int position = data.getIntExtra("position", -1);
                    recommendList.remove(position);
                    headerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Joins the ids with commas and no trailing comma. For example, ids 5, 8 and 13 give "5,8,13".
     */
    public static String joinIds(List<RecommendHistoryBean.RecommendList> recommendList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < recommendList.size(); i++) {
            if (i == recommendList.size() - 1) {
                builder.append(recommendList.get(i).id);
            } else {
                builder.append(recommendList.get(i).id + ",");
            }
        }
        return builder.toString();
    }
}
