/*
 * Shared base for the two list pages inside PicDownloadActivity. It keeps a list of DownloadBean
 * rows and shows them through a single AllDownloadAdapter, along with a count and an empty
 * message. setData is the one path that redraws; it can be called before the view exists, and
 * onCreateView replays the stored list once the views are found. Edit mode is toggled by the edit
 * label: it pushes the flag into every bean, clears selections and tells the activity which bottom
 * bar to show. Subclasses supply the title and decide how rows get added.
 */
package com.torridex.ddop_seller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.homeactivity.PicDownloadActivity;
import com.torridex.ddop_seller.adapter.AllDownloadAdapter;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseFragment;
import com.torridex.ddop_seller.domain.DownloadBean;
import com.torridex.ddop_seller.domain.PayDownloadBean;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.PicDownloadPresenter;
import com.torridex.ddop_seller.mvp.view.home.IPicDownloadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片下载页里"已下载"和"正在下载"两页的共同部分：列表、数量、编辑(勾选)状态。
 * 必须放在PicDownloadActivity里，编辑状态同步到它的底栏。
 */
@SuppressLint("ValidFragment")
public abstract class DownloadListFragment extends BaseFragment implements IPicDownloadView {

    /**
     * 在PicDownloadActivity中的页码，编辑时底栏模式为页码+2
     */
    private final int position;
    private TextView countView;
    private TextView editView;
    private TextView emptyView;
    private ListView listView;
    AllDownloadAdapter adapter;
    /**
     * Shared with the subclass, which adds and removes beans in place and then passes the same
     * list to setData to redraw.
     */
    List<DownloadBean> dataList = new ArrayList<>();
    private boolean editMode;

    DownloadListFragment(int position) {
        this.position = position;
    }

    @Override
    protected Presenter createPresenter() {
        return PicDownloadPresenter.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater);
        ((TextView) view.findViewById(R.id.tv_download_title)).setText(getTitleRes());
        countView = (TextView) view.findViewById(R.id.tv_download_count);
        editView = (TextView) view.findViewById(R.id.tv_download_edit);
        emptyView = (TextView) view.findViewById(R.id.tv_download_empty);
        listView = (ListView) view.findViewById(R.id.lv_download);
        editView.setOnClickListener(this);
        // Applies any list stored while the views did not exist yet, since setData returns early
        // while listView is null.
        setData(dataList);
        return view;
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_download_list, null);
    }

    protected abstract int getTitleRes();

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void setDownloadList(List<DownloadBean> list) {
        // A null list is replaced by an empty one, so dataList stays non-null for the size and
        // isEmpty calls in setData.
        setData(list == null ? new ArrayList<DownloadBean>() : list);
    }

    public void setData(List<DownloadBean> list) {
        dataList = list;
        // Before onCreateView the list is only stored; the views are filled from it later.
        if (listView == null) {
            return;
        }
        if (adapter == null) {
            // The remaining quota is read once, when the adapter is built; later setData calls
            // only swap the list.
            adapter = new AllDownloadAdapter(dataList, (BaseActivity) getActivity(),
                    PicDownloadPresenter.getInstance().getRemainingQuota());
            listView.setAdapter(adapter);
        } else {
            adapter.setData(dataList);
        }
        adapter.notifyDataSetChanged();
        // The count shows as, for example, "(3)" for three rows.
        countView.setText("(" + dataList.size() + ")");
        // The empty text and the edit label are opposites: with no rows the empty text shows and
        // the edit label hides.
        emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        editView.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the live list, not a copy; changes made through it appear after the next setData.
     */
    public List<DownloadBean> getDataList() {
        return dataList;
    }

    /**
     * 没有正在进行的下载时，显示空列表
     */
    public void showDownloadData(PayDownloadBean.DownloadData data) {
        setData(new ArrayList<DownloadBean>());
    }

    public void selectAll(boolean checked) {
        for (DownloadBean bean : dataList) {
            // A row is selected only for the image kinds it has. With checked true and only a
            // window image, the window is selected and objective stays false. With checked false,
            // both are cleared.
            bean.setIsWindowSelected(checked && bean.isWindowImg());
            bean.setIsObjectiveSelected(checked && bean.isObjectiveImg());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void exitEditMode() {
        setEditMode(false);
    }

    public void onEditClick() {
        // Example: position 0 entering edit sends mode 2 to the activity, and leaving sends 0.
        setEditMode(!editMode);
        ((PicDownloadActivity) getActivity()).applyEditMode(editMode ? position + 2 : position);
    }

    /**
     * Also used by exitEditMode, which, unlike onEditClick, does not tell the activity to switch
     * its bottom bar.
     */
    private void setEditMode(boolean edit) {
        editMode = edit;
        if (editView != null) {
            editView.setText(edit ? R.string.cancel : R.string.edit);
        }
        for (DownloadBean bean : dataList) {
            bean.setIsEdit(edit);
        }
        // Every change of mode, on or off, leaves nothing selected.
        selectAll(false);
    }

    /**
     * 同一任务(同一商品的同一种图)对应的列表项
     */
    DownloadBean findBean(DownloadTask task) {
        // Matches on goods number alone, so one row holds both the window and the objective task
        // of a goods item; a row with a null goods number never matches.
        for (DownloadBean bean : dataList) {
            if (bean.getGoodsNo() != null && bean.getGoodsNo().equals(task.getGoodsNo())) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_download_edit) {
            onEditClick();
        }
    }

    @Override
    public boolean isDownloading() {
        return false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }
}
