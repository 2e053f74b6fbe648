/*
 * Shows one page of a seller's goods, filtered by a status code taken from the fragment arguments,
 * in a pull-to-refresh list with a count header. loadData inflates and binds the views, registers
 * on the event bus and asks the presenter for the first page. The presenter answers through view
 * methods such as showGoodsList, showLoading2 and showEmptyView. Select-all and the bulk and
 * single shelve dialogs all work on the list last given to showGoodsList, and they send a target
 * status back to the presenter. A listener set through setOnChangeListener is told the selection
 * state and count after each load.
 */
package com.torridex.ddop_seller.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.commodityactivity.CommodityEditActivity;
import com.torridex.ddop_seller.adapter.CommodityListViewAdapter;
import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.event.UpdateCommodityViewEvent;
import com.torridex.ddop_seller.fragment.fmanager.LifeCycleComponent;
import com.torridex.ddop_seller.fragment.lazyfragment.LazyFragment;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.commoditymodel.CommodityBiz;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.CommodityFragmentPresenter;
import com.torridex.ddop_seller.mvp.presenter.commoditypresenter.ICommodityFragmentPresenter;
import com.torridex.ddop_seller.mvp.view.commodityview.ICommodityFragmentView;
import com.torridex.ddop_seller.utils.LoadingDialogUtils;
import com.torridex.ddop_seller.utils.UIUtils;
import com.torridex.ddop_seller.widget.dialog.NormalDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrDefaultHandler;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

/**
 * 按商品状态（新发布、在售中、已下架）显示商品列表，支持全选和上下架
 */
public class CommodityPagerFragment extends LazyFragment implements ICommodityFragmentView {

    View rootView;
    @Bind(R.id.mListView)
    ListView listView;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.tv_empty)
    TextView emptyView;
    /**
     * 商品的状态
     * 1 新发布
     * 2 在售中
     * 3 已下架
     */
    public String goodsStatus;
    CommodityListViewAdapter adapter;
    CommodityListViewAdapter.OnChangeListener changeListener;
    /**
     * Kept equal to adapter.isSelectAll; the select-all click and every list load update both
     * together.
     */
    public boolean allSelected = false;//全部选中
    public Dialog loadingDialog;
    private List<CommodityStateBean.DataEntity.GoodslistEntity> commodities;
    /**
     * Filled by getEmptyText as a side effect and used as the prefix of the header count, so
     * initListView must run before the first showGoodsList.
     */
    String countLabel = null;//数量的标签
    private TextView headText;
    /**
     * Captured when the bulk dialog is built, so the confirm click acts on the selection as it was
     * at that moment.
     */
    List<CommodityStateBean.DataEntity.GoodslistEntity> selectedCommodities;
    /**
     * showGoodsList clears this flag when a listener is set; no code in this class sets it to
     * true.
     */
    public boolean hasLoaded;
    /**
     * Shared by the bulk and the single-item dialogs; each confirm click dismisses it and sets it
     * back to null.
     */
    NormalDialog confirmDialog;
    private View headView;

    @Override
    protected Presenter createPresenter() {
        // Every presenter call in this class casts to ICommodityFragmentPresenter, so any override
        // of newCommodityPresenter must return that type.
        return newCommodityPresenter();
    }

    protected ICommodityFragmentPresenter newCommodityPresenter() {
        return new CommodityFragmentPresenter();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        rootView = View.inflate(context, R.layout.commodity_pager_frament_layout, null);
        // Binding must happen before initListView, which uses emptyView and refreshLayout.
        ButterKnife.bind(this, rootView);
        eventBus.register(this);
        setContentView(rootView);
        Bundle args = getArguments();
        if (args != null) {
            // goodsStatus must be read before initListView, because getEmptyText switches on it.
            goodsStatus = args.getString("goodsStatus");
        }
        initListView();
        showLoading();
        ((ICommodityFragmentPresenter) presenter).loadGoodsList(ZJSJApplication.getInstance().getTokenId(), goodsStatus, null, null, true);
    }

    private void initListView() {
        //添加头部
        headView = View.inflate(getActivity(), R.layout.commodity_page_head_layout, null);
        headText = (TextView) headView.findViewById(R.id.head_tv);

        // This call also sets countLabel for the header; an unknown status leaves both the empty
        // text and the label null.
        emptyView.setText(getEmptyText());
        listView.setEmptyView(emptyView);
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            //下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull-down switches load-more back on and then reloads from the first page.
                refreshLayout.setLoadMoreEnable(true);
                ((ICommodityFragmentPresenter) presenter).loadGoodsList(ZJSJApplication.getInstance().getTokenId(), goodsStatus, null, null, true);
            }
        });
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                ((ICommodityFragmentPresenter) presenter).loadGoodsList(ZJSJApplication.getInstance().getTokenId(), goodsStatus, null, null, false);
            }
        });
    }

    @Override
    public void onDataReceived(Object userBean) {

    }

    @Override
    public void onDataUpdated(Object data) {

    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void addComponent(LifeCycleComponent component) {

    }

    /**
     * 显示界面Loading框
     */
    @Override
    public void showLoading() {
        // A new dialog is created only when none is showing, so repeated calls do not stack
        // dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), null);
            loadingDialog.show();
        }
    }

    /**
     * 隐藏对话框
     */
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


    /**
     * 提示用户错误消息
     */
    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_MultiSelect://全选
                // Until the first page arrives the adapter is null, so a select-all click does
                // nothing.
                if (adapter != null) {
                    // CommodityBiz.selectAll receives the list, the current flag and the tapped
                    // icon, and returns the new flag; the listener is told before the list
                    // redraws.
                    adapter.isSelectAll = CommodityBiz.selectAll(commodities, adapter.isSelectAll, (ImageView) v);
                    allSelected = adapter.isSelectAll;
                    if (changeListener != null)
                        changeListener.onSelectionChanged(allSelected);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_allShelves:
                showAllShelvesDialog();
                break;
        }
    }

    /**
     * 显示全部上下架的对话框
     */
    private void showAllShelvesDialog() {
        try {
            selectedCommodities = CommodityBiz.getSelectedItems(commodities);
            // On the on-sale page ("2") the dialog offers to take goods off the shelf with target
            // status "3"; on any other page it offers to list them with target "2". For example,
            // with 4 items selected, size() + "" gives "4", which formatText puts into the
            // message.
            if ("2".equals(goodsStatus)) {
                // The arguments set message size 15 and no title, so the title text and title size
                // are not used.
                confirmDialog = createDialog(formatText(getString(R.string.all_the_shelves_dialog_text), selectedCommodities.size() + ""), 15, false, null, 0);
                confirmDialog.setRightClickListener(new OnBtnRightClickL() {
                    @Override
                    public void onClick() {
                        confirmDialog.dismiss();
                        confirmDialog = null;
                        ((ICommodityFragmentPresenter) presenter).loadCommodityState(ZJSJApplication.getInstance().getTokenId(), CommodityBiz.joinGoodsNos(selectedCommodities), "3");
                    }
                });
            } else {
                confirmDialog = createDialog(formatText(getString(R.string.all_the_added_dialog_text), selectedCommodities.size() + ""), 15, false, null, 0);
                confirmDialog.setRightClickListener(new OnBtnRightClickL() {
                    @Override
                    public void onClick() {
                        confirmDialog.dismiss();
                        confirmDialog = null;
                        ((ICommodityFragmentPresenter) presenter).loadCommodityState(ZJSJApplication.getInstance().getTokenId(), CommodityBiz.joinGoodsNos(selectedCommodities), "2");
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the dialog is only printed, and no new dialog is set
            // up.
            e.printStackTrace();
        }
    }

    @Override
    public void showGoodsList(List<CommodityStateBean.DataEntity.GoodslistEntity> commodities, String count, boolean clearList) {
        ((MainActivity) getActivity()).setPointVisible(3, false);
        // Kept so that select-all and the shelve dialogs work on the newest page of data.
        this.commodities = commodities;
        // The header is added only when the adapter is first created, and before setAdapter, so it
        // is never added twice; later loads just update the adapter and the header text.
        if (adapter == null) {
            adapter = new CommodityListViewAdapter(context, CommodityPagerFragment.this, commodities);
            headText.setText(countLabel + count);
            listView.addHeaderView(headView);
            listView.setAdapter(adapter);
        } else {
            headText.setText(countLabel + count);
            adapter.updateView(commodities);
        }
        // The listener is set again on every load, so it always indexes the newest list.
        final List<CommodityStateBean.DataEntity.GoodslistEntity> goodsList = commodities;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // 列表有头部视图，位置需减一
                    String goodsNo = goodsList.get(position - 1).getGoodsNo();

                    if (goodsNo != null) {
                        Intent intent = new Intent(CommodityPagerFragment.this.getActivity(), CommodityEditActivity.class);
                        intent.putExtra("intentGoodsNo", goodsNo);
                        // The request is started through the activity, so the result comes
                        // back to the activity's onActivityResult, not to this fragment.
                        getActivity().startActivityForResult(intent, MainActivity.REQUEST_EDIT_GOODS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // After each load, select-all is reset to false in both the fragment and the adapter, and
        // the new count is reported to the listener.
        if (changeListener != null) {
            adapter.setOnChangeListener(changeListener);
            allSelected = false;
            adapter.isSelectAll = false;
            changeListener.onSelectAllChanged(false);
            changeListener.onOperate(count);
            hasLoaded = false;
        }
    }

    @Override
    public void showLoading2() {
        if (refreshLayout != null) {
            // Ends the pull-down refresh state of the layout.
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 显示和隐藏加载更多的View
     */
    @Override
    public void showEmptyView(boolean isEmpty) {
        if (refreshLayout != null) {
            // The flag is passed on to the layout when the load-more state finishes.
            refreshLayout.loadMoreComplete(isEmpty);
        }
    }

    @Override
    public void stopRefresh() {
        // This fragment registered itself in loadData, so it also receives this event, and
        // onEventMainThread reloads the first page.
        eventBus.post(new UpdateCommodityViewEvent());
    }

    @Override
    public void setLoadMoreEnabled(boolean isShowLoadMore) {
        if (refreshLayout != null) {
            // The flag is handed to the layout, which decides whether the load-more footer stays.
            refreshLayout.removeLoadMoreView(isShowLoadMore);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void detachPresenter() {
        super.detachPresenter();
        // Undoes the binding and the event bus registration made in loadData.
        ButterKnife.unbind(this);
        eventBus.unregister(this);
    }

    public void setOnChangeListener(CommodityListViewAdapter.OnChangeListener listener) {
        this.changeListener = listener;
    }


    /**
     * 生成一个Dialog对话框
     */
    private NormalDialog createDialog(String message, int messageSize, boolean showTitle, String title, int titleSize) {
        // Builds a cancel/confirm dialog whose left button only dismisses it; callers attach the
        // right-button action themselves.
        final NormalDialog dialog = new NormalDialog(getActivity());
        if (showTitle) {
            dialog.setTitle(title).setTitleColor(getResources().getColor(R.color.font_main_color)).setStyle(NormalDialog.STYLE_COMPACT);
        }
        dialog.setShowTitle(showTitle).setMessageGravity(Gravity.CENTER).setMessageColor(getResources().getColor(R.color.font_main_color)).setMessage(message)
                .setButtonTextColors(getResources().getColor(R.color.font_blue), getResources().getColor(R.color.font_blue))
                .setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
                .setCornerRadius(5.0F).setAnimStyle(R.style.myDialogAnim);
        // Touching outside the dialog closes it like the cancel button, without running the
        // right-button action.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 格式化文字的显示
     */
    private String formatText(String format, String value) {
        // The resource string's format specifier is replaced by value, such as the selected count.
        return String.format(format, value);
    }

    /**
     * 获取为空的文案
     */
    private String getEmptyText() {
        // A status other than "1", "2" or "3" falls through the switch, returning null and leaving
        // countLabel unset.
        String content = null;
        if (goodsStatus != null) {
            switch (goodsStatus) {
                case "1":
                    countLabel = getString(R.string.new_product_count);
                    content = getString(R.string.no_new_products);
                    break;
                case "2":
                    countLabel = getString(R.string.onsell_count);
                    content = getString(R.string.no_in_the_sale_of_goods);
                    break;
                case "3":
                    countLabel = getString(R.string.sold_out_count);
                    content = getString(R.string.no_goods_shelves);
                    break;
            }
        }
        return content;
    }

    /**
     * 接收到更新事件时重新加载列表
     */
    public void onEventMainThread(UpdateCommodityViewEvent event) {
        ((ICommodityFragmentPresenter) presenter).loadGoodsList(ZJSJApplication.getInstance().getTokenId(), goodsStatus, null, null, true);
    }

    /**
     * 显示点击按钮的弹出框
     */
    public void showConfirmDialog(final String goodsNos) {
        // Same rule as the bulk dialog: the on-sale page asks to take the goods off the shelf, any
        // other page asks to list them.
        confirmDialog = createDialog(("2".equals(goodsStatus) ?
                getString(R.string.confirm_sold_out) :
                getString(R.string.confirm_putaway)), 15, false, null, 0);
        confirmDialog.setRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                confirmDialog.dismiss();
                confirmDialog = null;
                ((ICommodityFragmentPresenter) presenter).loadCommodityState(ZJSJApplication.getInstance().getTokenId(), goodsNos, ("2".equals(goodsStatus) ? "3" : "2"));
            }
        });
    }

    /**
     * 重新加载列表
     */
    public void reloadData() {
        // The loading dialog is shown first; the presenter is expected to call hideLoading when it
        // finishes.
        showLoading();
        ((ICommodityFragmentPresenter) presenter).loadGoodsList(ZJSJApplication.getInstance().getTokenId(), goodsStatus, null, null, true);
    }
}
