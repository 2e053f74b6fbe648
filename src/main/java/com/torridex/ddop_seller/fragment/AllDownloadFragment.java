/*
 * Shows downloadable picture entries (DownloadBean) in a list with an edit mode for selecting
 * them. The screen is driven by an IPicDownloadPresenter: initData asks it to refresh, and the
 * load-more handler asks it for more. Results reach the screen through public methods such as
 * setDownloadList, showErrorView and the load-more ones. The adapter is built from the first
 * non-empty list, so the edit and selection methods return early while it is null. Edit state
 * lives in editMode and in per-bean flags, and the host, which must be a PicDownloadActivity, is
 * told through applyEditMode.
 */
package com.torridex.ddop_seller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.homeactivity.PicDownloadActivity;
import com.torridex.ddop_seller.adapter.AllDownloadAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.domain.DownloadBean;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.event.AddDownloadEvent;
import com.torridex.ddop_seller.event.DownloadSuccessEvent;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IPicDownloadPresenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.PicDownloadPresenter;
import com.torridex.ddop_seller.mvp.view.home.IPicDownloadView;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.widget.ComputerVerticalRangeListView;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrClassicFrameLayout;
import com.torridex.ddop_seller.widget.pulltorefresh.PtrFrameLayout;

import java.util.List;

@SuppressLint("ValidFragment")
public class AllDownloadFragment extends BaseFragment implements AllDownloadAdapter.onDecreaseListener ,IPicDownloadView {
    @Bind(R.id.tv_download_title)
    TextView  downloadTitle ;

    /**
     * Returns the adapter's backing list; only valid once setDownloadList has received a non-empty
     * list, since the adapter is null before that.
     */
    public List<DownloadBean> getList2(){
       return adapter.getList();
    }

    @Bind(R.id.tv_download_count)
    TextView   downloadCount ;
    @Bind(R.id.tv_download_edit)
    TextView   downloadEdit ;

    @Bind(R.id.listView)
    ComputerVerticalRangeListView  listView;
    @Bind(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.vs_load_error)
    ViewStub errorStub;
    /**
     * Created by the first non-empty setDownloadList call and reused afterward; null until then.
     */
    AllDownloadAdapter adapter;
    /**
     * Inflated from errorStub on the first showErrorView call and kept, because a ViewStub can be
     * inflated only once.
     */
    View errorView;

    /**
     * True between entering edit mode in toggleEditMode and leaving it there or in exitEditMode.
     */
    private boolean editMode;
    @Override protected Presenter createPresenter() {
        return createPicPresenter();
    }

    /**
     * Every presenter call in this class casts to IPicDownloadPresenter, so an override must still
     * return that type.
     */
    protected IPicDownloadPresenter createPicPresenter() {
        return PicDownloadPresenter.getInstance();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus.register(this);
    }

    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        View contentView = View.inflate(context, R.layout.fragment_all_download_listview, null);
        // Binding fills the view fields used in the next lines; before it they are null.
        ButterKnife.bind(this , contentView);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                // Selections are cleared and the host is switched back to mode 0 before the
                // presenter loads more.
                exitEditMode();
                ((PicDownloadActivity)getActivity()).applyEditMode(0);
                ((IPicDownloadPresenter) presenter).loadMore();
            }
        });
        return contentView;
    }

    @Override public View createContentView(LayoutInflater inflater) {
        return  View.inflate(context, R.layout.fragment_download_listview, null);
    }

    @Override public void initData(Bundle savedInstanceState) {
        ((IPicDownloadPresenter)presenter).refresh();
    }

    public void onEventMainThread(DownloadSuccessEvent event) {
    }

    public void onEventMainThread(AddDownloadEvent event){
    }

    /**
     * Copies a task's size, quantity, URL and status into the window-image fields when picType is
     * "0", and into the objective-image fields for any other value; "0".equals keeps a null
     * picType on the objective side.
     */
    private void bindTaskToBean(DownloadTask downloadTask, DownloadBean downloadBean) {
        String isObjective=downloadTask.getPicType();
//        保存到对应的商品或橱窗图片下面
        if("0".equals(isObjective)){
            downloadBean.setWindowImg(true);
            downloadBean.setWindowSize(downloadTask.getPicSize());
            downloadBean.setWindowCount(downloadTask.getQty());
            downloadBean.setWindowDownPath(downloadTask.getUrl());
            downloadBean.setWindowStatus(downloadTask.getStatus());
            downloadBean.setWindowTask(downloadTask);
        }else{
            downloadBean.setObjectiveImg(true);
            downloadBean.setObjectiveSize(downloadTask.getPicSize());
            downloadBean.setObjectiveCount(downloadTask.getQty());
            downloadBean.setObjectiveDownPath(downloadTask.getUrl());
            downloadBean.setObjectiveStatus(downloadTask.getStatus());
            downloadBean.setObjectiveTask(downloadTask);
        }
    }


    @Override public void showLoading() {
    }

    @Override public void hideLoading() {

    }

    @Override public void showRetry() {

    }

    @Override public void hideRetry() {

    }

    @Override public void showError(String message) {
        showToast(message);
    }

    /**
     * Serves both the edit label, wired in setDownloadList, and the reload button on the error
     * view, wired in showErrorView.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_download_edit:
            toggleEditMode();
            break;
            case R.id.tv_reload:
                ((IPicDownloadPresenter)presenter).refresh();

        }
    }

    /**
     * Flips editMode. Leaving clears each bean's isEdit and the selection flag of each image kind
     * it has, relabels to edit and sends the host 0. Entering sets isEdit on every bean, relabels
     * to cancel and sends 6.
     */
    private void toggleEditMode() {
        if(adapter==null){
            return;
        }
        List<DownloadBean> list = adapter.getList();

        if (editMode) {
            editMode = false;
            downloadEdit.setText(getString(R.string.edit));
            for (DownloadBean bean:list){
                bean.setIsEdit(editMode);
                if(bean.isObjectiveImg()){
                    bean.setIsObjectiveSelected(editMode);
                }
                if(bean.isWindowImg()){
                    bean.setIsWindowSelected(editMode);
                }
            }
            ((PicDownloadActivity)getActivity()).applyEditMode(0);

        } else {
            editMode = true;
            downloadEdit.setText(getString(R.string.cancel));
            for (DownloadBean bean:list){
                bean.setIsEdit(editMode);
            }
            ((PicDownloadActivity)getActivity()).applyEditMode(6);

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        eventBus.unregister(this);
    }

    /**
     * Sets the selection flag on every present image kind of every bean without touching editMode
     * or isEdit; does nothing before the adapter exists.
     */
    public void selectAll(boolean checked){
        setAllSelected(checked ,adapter);
    }

    private void setAllSelected(boolean checked,AllDownloadAdapter adapter) {
        if(adapter==null){
            return;
        }
        List<DownloadBean> list = adapter.getList();
        for (DownloadBean bean:list){
            if(bean.isObjectiveImg()){
                bean.setIsObjectiveSelected(checked);
            }
            if(bean.isWindowImg()){
                bean.setIsWindowSelected(checked);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Performs the same reset as leaving edit mode in toggleEditMode but does not call
     * applyEditMode, so callers notify the host themselves, as the load-more handler does.
     */
    public void exitEditMode() {
        if(adapter==null){
            return;
        }
            editMode = false;
            downloadEdit.setText(getString(R.string.edit));
        List<DownloadBean> list = adapter.getList();
            for (DownloadBean bean:list){
                bean.setIsEdit(editMode);
                if(bean.isObjectiveImg()){
                    bean.setIsObjectiveSelected(editMode);
                }
                if(bean.isWindowImg()){
                    bean.setIsWindowSelected(editMode);
                }
            }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the count in parentheses, for example 12 becomes "(12)".
     */
    public void setCountText(int allFileNum) {
        downloadCount.setText("(" + allFileNum + ")");
    }

    /**
     * An empty list changes nothing but still hides the error view. The first non-empty list
     * builds the adapter with the presenter's total count and this fragment as decrease listener;
     * later ones go to setData. The edit label's click listener is attached here only for a
     * non-empty list.
     */
    public void setDownloadList(List<DownloadBean> fileList) {
        if(fileList.size()>0){
            if (adapter == null) {
                adapter = new AllDownloadAdapter(fileList,((BaseActivity) getActivity()),((IPicDownloadPresenter)presenter).getTotalCount());
                adapter.setOnDecreaseListener(this);
                listView.setAdapter(adapter);
            } else {
                adapter.setData(  fileList    );
            }

            downloadEdit.setOnClickListener(this);
        }
        if(errorView!=null){
            if (errorView.getVisibility() != View.GONE) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    public void onEditClick() {
        toggleEditMode();
    }

    /**
     * Adapter callback; shows the new count in the same "(n)" form as setCountText.
     */
    @Override
    public void onCountChanged(int count) {
        downloadCount.setText("(" + count + ")");
    }

    /**
     * Adapter callback forwarding a new task to the host activity.
     */
    @Override
    public void onTaskAdded(DownloadTask downloadTask) {
        ((PicDownloadActivity)getActivity()).addDownloadTask(downloadTask);
    }

    @Override public void setMenuVisibility(boolean menuVisible) {
    }

    public void onDataEmpty() {
    }

    /**
     * The null check lets this run after the views are unbound.
     */
    public void completeLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete(true);
        }
    }

    /**
     * The same flag both enables load-more and completes the current load.
     */
    public void setLoadMoreEnabled(boolean moreEnable) {
        refreshLayout.setLoadMoreEnable(moreEnable);
        refreshLayout.loadMoreComplete(moreEnable);
    }

    /**
     * Hides the host's loading indicator, shows the error view and hooks its reload button to
     * onClick.
     */
    public void showErrorView() {
        ((BaseActivity)getActivity()).hideLoading();
        if(errorView==null){
            errorView = errorStub.inflate();
        }
                errorView.setVisibility(View.VISIBLE);
                ((TextView)errorView.findViewById(R.id.tv_reload)).setOnClickListener(this);
                // 拦截错误页上的触摸事件
                errorView.setOnTouchListener(new View.OnTouchListener() {
                    @Override public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
    }

    public void showNoDataView() {
        refreshLayout.setNoDataView();
    }

    /**
     * Reports whether the list content is taller than the list itself: a scroll range of 1800
     * against a height of 1200 gives true, and equal values give false.
     */
    @Override
    public boolean isDownloading() {
        int maxScrollAmount = listView.verticalScrollRange();
        boolean downloading=maxScrollAmount>listView.getHeight();
        LogUtil.debug(simpleName ,"mListView.getMaxScrollAmount() ::"+maxScrollAmount
                +"mListView.getHeight()"+ listView.getHeight());
        return downloading;
    }
}
