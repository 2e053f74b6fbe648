/*
 * Running-downloads page. Each AddDownloadEvent task is merged into the row for its goods item and
 * handed to DownloadManager, with this fragment as listener. A row carries up to two tasks, a
 * window image for pic type "0" and an objective image for any other type. When a task succeeds,
 * its image flag is cleared and the row goes once neither image is left. A quota unit is then
 * consumed, a DownloadSuccessEvent is posted and the activity reloads.
 */
package com.torridex.ddop_seller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.homeactivity.PicDownloadActivity;
import com.torridex.ddop_seller.domain.DownloadBean;
import com.torridex.ddop_seller.downloader.DownloadListener;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.event.AddDownloadEvent;
import com.torridex.ddop_seller.event.DownloadSuccessEvent;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IPicDownloadPresenter;

/**
 * 图片下载页"正在下载"：接收新加的下载任务交给DownloadManager，下载完成后扣减次数并刷新下载页
 */
@SuppressLint("ValidFragment")
public class DownloadingFragment extends DownloadListFragment implements DownloadListener {

    public DownloadingFragment(int position) {
        super(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events still arrive while the view is
        // torn down and rebuilt.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.downloading;
    }

    public void onEventMainThread(AddDownloadEvent event) {
        addTask(event.getTask());
    }

    /**
     * 加入下载列表并开始下载，同一任务只加一次
     */
    public void addTask(DownloadTask task) {
        DownloadBean bean = findBean(task);
        if (bean == null) {
            bean = new DownloadBean();
            bean.setGoodsNo(task.getGoodsNo());
            bean.setImgUrl(task.getImgUrl());
            dataList.add(bean);
        } else {
            // Picks the slot to compare by the same pic type rule used below.
            DownloadTask old = "0".equals(task.getPicType()) ? bean.getWindowTask() : bean.getObjectiveTask();
            // The same task id already in that slot is ignored, so a repeated event neither
            // duplicates the row nor restarts the download; a different id replaces the slot's
            // task.
            if (old != null && old.getId() != null && old.getId().equals(task.getId())) {
                return;
            }
        }
        if ("0".equals(task.getPicType())) {
            bean.setWindowImg(true);
            bean.setWindowSize(task.getPicSize());
            bean.setWindowCount(task.getQty());
            bean.setWindowTask(task);
        } else {
            bean.setObjectiveImg(true);
            bean.setObjectiveSize(task.getPicSize());
            bean.setObjectiveCount(task.getQty());
            bean.setObjectiveTask(task);
        }
        // Redraws before the download starts so the row is visible while it runs.
        setData(dataList);
        DownloadManager.getInstance().addTask(task, this);
    }

    @Override
    public void onDownloadSuccess(DownloadTask task) {
        // When no row matches, the quota, event and reload below still happen.
        DownloadBean bean = findBean(task);
        if (bean != null) {
            if ("0".equals(task.getPicType())) {
                bean.setWindowImg(false);
            } else {
                bean.setObjectiveImg(false);
            }
            // Example: a row with both images leaves the list only after the second of its two
            // tasks succeeds.
            if (!bean.isWindowImg() && !bean.isObjectiveImg()) {
                dataList.remove(bean);
            }
            setData(dataList);
        }
        ((IPicDownloadPresenter) presenter).consumeQuota();
        eventBus.post(new DownloadSuccessEvent(task));
        if (getActivity() instanceof PicDownloadActivity) {
            ((PicDownloadActivity) getActivity()).reloadData();
        }
    }

    @Override
    public void onDownloadFailed(DownloadTask task) {
        showToast(getString(R.string.download_failed));
    }

    @Override
    public void onDownloadStart(DownloadTask task) {
    }

    @Override
    public void onDownloadProgress(DownloadTask task, long currentSize, long totalSize) {
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {
    }

    @Override
    public void onDownloadResumed(DownloadTask task) {
    }

    @Override
    public void onDownloadStop(DownloadTask task) {
    }

    @Override
    public void onDownloadCancelled(DownloadTask task) {
    }
}
