/*
 * Shows one row per DownloadBean on the picture download screen, with separate window-image and
 * main-image sections. Each section shows a checkbox in edit mode, a re-download link outside it,
 * or nothing when the bean lacks that image type. All row clicks go through one onClick, which
 * reads the DownloadBean from the view tag. Re-downloading consults the DownloadManager provider
 * and posts an AddDownloadEvent on EventBus. Removing an image type deletes its stored task and
 * drops the row once neither type remains.
 */
package com.torridex.ddop_seller.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.commodityactivity.PreviewCommodityDetailActivity;
import com.torridex.ddop_seller.activity.homeactivity.PicDownloadActivity;
import com.torridex.ddop_seller.adapter.base.LIBBaseAdapter;
import com.torridex.ddop_seller.adapter.base.ViewHolder;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.domain.DownloadBean;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.downloader.DownloadProvider;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.event.AddDownloadEvent;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.LogUtil;
import com.torridex.ddop_seller.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AllDownloadAdapter extends LIBBaseAdapter<DownloadBean> implements View.OnClickListener {
    /**
     * Typed as PicDownloadActivity because stopLoadMore and showLongToast are called on it.
     */
    private PicDownloadActivity mActivity;
    /**
     * Set by checkRestDownloadCount to whether exactly one more download fits above the stored
     * task count.
     */
    private boolean onlyOne;
    /**
     * When nothing has been added yet, checkRestDownloadCount allows adding only if this is -1.
     */
    private int remainCount;
    private onDecreaseListener mDecreaseListener;

    public AllDownloadAdapter(List<DownloadBean> list, BaseActivity mActivity, int remainCount) {
        super(list);
        // The caller must pass a PicDownloadActivity; any other BaseActivity throws
        // ClassCastException here.
        this.mActivity = (PicDownloadActivity) mActivity;
        this.remainCount = remainCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, matching the one layout returned by getLayoutId.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void convert(ViewHolder viewHolder, DownloadBean o, int position, int consumeType) {
        ImageView download_img = (ImageView) viewHolder.getView(R.id.iv_download_img);
        TextView download_window_size = (TextView) viewHolder.getView(R.id.tv_download_window_size);
        TextView download_objective_size = (TextView) viewHolder.getView(R.id.tv_download_objective_size);
        TextView download_objective_again = (TextView) viewHolder.getView(R.id.tv_download_objective_again);
        TextView download_window_again = (TextView) viewHolder.getView(R.id.tv_download_window_again);
        CheckBox cb_download_window = (CheckBox) viewHolder.getView(R.id.cb_download_window);
        CheckBox cb_download_objective = (CheckBox) viewHolder.getView(R.id.cb_download_objective);
        RelativeLayout rl_objective = (RelativeLayout) viewHolder.getView(R.id.rl_objective);
        RelativeLayout rl_window = (RelativeLayout) viewHolder.getView(R.id.rl_window);
        /*
         *   橱窗图下载
        */
        download_img.setBackgroundResource(R.mipmap.default_image_s);
        // The placeholder background is set first, so a bean with an empty URL still shows it.
        if (!TextUtils.isEmpty(o.getImgUrl())) {
            ImageLoader.getInstance().displayImage(o.getImgUrl(), download_img);
        }
        // The bean in the tag lets onClick open the preview for its goodsNo.
        download_img.setOnClickListener(this);
        download_img.setTag(o);
        // Edit mode with window images: the checkbox mirrors the bean's selection, and the
        // re-download link is hidden but still takes up its space.
        if (o.isEdit() && o.isWindowImg()) {
            cb_download_window.setTag(o);
            if (o.isWindowSelected()) {
                cb_download_window.setChecked(true);
            } else {
                cb_download_window.setChecked(false);
            }

            String windowCount = o.getWindowCount();//橱窗图数量
            int windowSize = o.getWindowSize();//橱窗图总大小
            // Sizes below 1024 print as the raw number plus "KB"; larger ones go through
            // StringUtils.formatSizeToMb plus "MB". For example, a count of "3" and a size of 512
            // print as "(3" + pic_unit + ")512KB".
            if (windowSize < 1024L) {
                download_window_size.setText("(" + windowCount + mActivity.getString(R.string.pic_unit) + ")" + windowSize + "KB");
            } else {
                String windowSizeString = StringUtils.formatSizeToMb(windowSize);
                download_window_size.setText("(" + windowCount + mActivity.getString(R.string.pic_unit) + ")" + windowSizeString + "MB");
            }
            rl_window.setVisibility(View.VISIBLE);
            cb_download_window.setVisibility(View.VISIBLE);
            download_window_again.setVisibility(View.INVISIBLE);
        } else if (o.isWindowImg()) {
            int windowSize = o.getWindowSize();
            String windowCount = o.getWindowCount();//橱窗图数量
            if (windowSize < 1024L) {
                download_window_size.setText("(" + windowCount + mActivity.getString(R.string.pic_unit) + ")" + windowSize + "KB");
            } else {
                String windowSize_M = StringUtils.formatSizeToMb(windowSize);
                download_window_size.setText("(" + windowCount + mActivity.getString(R.string.pic_unit) + ")" + windowSize_M + "MB");
            }
            rl_window.setVisibility(View.VISIBLE);
            cb_download_window.setVisibility(View.GONE);
            download_window_again.setVisibility(View.VISIBLE);
        } else {
            // Beans without window images hide the whole window section.
            rl_window.setVisibility(View.GONE);
            download_window_again.setVisibility(View.INVISIBLE);
        }

        /*
         *   主图下载
        */
        if (o.isEdit() && o.isObjectiveImg()) {
            cb_download_objective.setTag(o);
            if (o.isObjectiveSelected()) {
                cb_download_objective.setChecked(true);
            } else {
                cb_download_objective.setChecked(false);
            }
            int objectiveSize = o.getObjectiveSize();//主图总大小
            String objectiveCount = o.getObjectiveCount();
            if (objectiveSize < 1024) {
                download_objective_size.setText("(" + objectiveCount + mActivity.getString(R.string.pic_unit) + ")" + objectiveSize + "KB");
            } else {
                String objectiveSizeString = StringUtils.formatSizeToMb(objectiveSize);
                download_objective_size.setText("(" + objectiveCount + mActivity.getString(R.string.pic_unit) + ")" + objectiveSizeString + "MB");
            }
            rl_objective.setVisibility(View.VISIBLE);
            cb_download_objective.setVisibility(View.VISIBLE);
            download_objective_again.setVisibility(View.INVISIBLE);
        } else if (o.isObjectiveImg()) {
            String objectiveCount = o.getObjectiveCount();
            int objectiveSize = o.getObjectiveSize();//主图总大小
            if (objectiveSize < 1024) {
                download_objective_size.setText("(" + objectiveCount + mActivity.getString(R.string.pic_unit) + ")" + objectiveSize + "KB");
            } else {
                String objectiveSizeString = StringUtils.formatSizeToMb(objectiveSize);
                download_objective_size.setText("(" + objectiveCount + mActivity.getString(R.string.pic_unit) + ")" + objectiveSizeString + "MB");
            }
            rl_objective.setVisibility(View.VISIBLE);
            cb_download_objective.setVisibility(View.GONE);
            download_objective_again.setVisibility(View.VISIBLE);
        } else {
            rl_objective.setVisibility(View.GONE);
            download_objective_again.setVisibility(View.INVISIBLE);
        }

        // Tags and listeners are set on every bind, including hidden views, so a recycled row
        // always points at its current bean.
        download_window_again.setTag(o);
        download_objective_again.setTag(o);
        download_objective_again.setOnClickListener(this);
        download_window_again.setOnClickListener(this);
        cb_download_window.setOnClickListener(this);
        cb_download_objective.setOnClickListener(this);

    }

    @Override
    public int getLayoutId(DownloadBean o, int consumeType, int position) {
        return R.layout.item_all_download;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Untagged views are ignored, and each case checks that the tag is a DownloadBean before
        // casting.
        if (tag != null) {
            switch (v.getId()) {
                case R.id.iv_download_img:
                    if (tag instanceof DownloadBean) {
                        DownloadBean bean = (DownloadBean) tag;
                        Intent intent = new Intent(mActivity, PreviewCommodityDetailActivity.class);
                        intent.putExtra("goodsNo", bean.getGoodsNo());
                        mActivity.startActivity(intent);
                    }
                    break;
                case R.id.cb_download_window:
                    CheckBox cb_download_window = (CheckBox) v;
                    if (tag instanceof DownloadBean) {
                        DownloadBean bean = (DownloadBean) tag;
                        // The selection flag follows the checkbox state; unchecking also calls
                        // stopLoadMore on the activity.
                        bean.setIsWindowSelected(cb_download_window.isChecked());
                        if (!cb_download_window.isChecked()) {
                            mActivity.stopLoadMore();
                        }
                    }
                    break;
                case R.id.cb_download_objective:
                    CheckBox cb_download_objective = (CheckBox) v;
                    if (tag instanceof DownloadBean) {
                        DownloadBean bean = (DownloadBean) tag;
                        bean.setIsObjectiveSelected(cb_download_objective.isChecked());
                        if (!cb_download_objective.isChecked()) {
                            mActivity.stopLoadMore();
                        }
                    }
                    break;
                case R.id.tv_download_window_again:
                    if (tag instanceof DownloadBean) {
                        DownloadBean bean = (DownloadBean) tag;
                        // Re-queues the window-image task held by the bean.
                        reDownload(bean.getWindowTask());
                    }

                    break;
                case R.id.tv_download_objective_again: {
                    if (tag instanceof DownloadBean) {
                        DownloadBean bean = (DownloadBean) tag;
                        reDownload(bean.getObjectiveTask());
                    }
                }
                break;
                case R.id.tv_download_window_delete:
                    if (tag instanceof DownloadBean) {
                        DownloadBean bean = (DownloadBean) tag;
                        //橱窗图下载id：商品编号+0
                        String id = EncryptUtil.encrypt(bean.getGoodsNo() + "0", "utf-8");
                        LogUtil.debug("ADAPTER", id);
                        //删除数据库记录
                        deletaTask(id);
                        //修改item视图
                        bean.setWindowImg(false);
                        // The flag is cleared before handleItemStatus, so the row is removed only
                        // if main images are also gone.
                        handleItemStatus(bean);
                    }
                    break;
                case R.id.tv_download_objective_delete:
                    if (tag instanceof DownloadBean) {
                        DownloadBean bean = (DownloadBean) tag;

                        //主图下载id：商品编号+1
                        String id = EncryptUtil.encrypt(bean.getGoodsNo() + "1", "utf-8");
                        //删除数据库记录
                        deletaTask(id);
                        //修改item视图
                        bean.setObjectiveImg(false);
                        // The flag is cleared before handleItemStatus, so the row is removed only
                        // if window images are also gone.
                        handleItemStatus(bean);

                    }
                    break;
            }
        }
    }


    /**
     * Looks the task up by id in the provider. A stored task with status below 8 counts as already
     * present: a toast is shown and nothing is queued. Any other stored task is copied into a new
     * task, reported to the listener and posted. With no stored record, the bean's own task is
     * cloned and posted.
     */
    private void reDownload(DownloadTask task) {
        DownloadManager manager = DownloadManager.getInstance();
        DownloadProvider provider = manager.getConfig().getProvider(manager);
        DownloadTask downloadTask = provider.findTask(task.getId());
        if (downloadTask != null && downloadTask.getStatus() < 8) {
            if (mActivity != null) {
                mActivity.showLongToast(ZJSJApplication.getInstance().getString(R.string.alreay_exist));
            }
            LogUtil.debug("所有商品", ZJSJApplication.getInstance().getString(R.string.alreay_exist));
            return;
        } else if (downloadTask != null) {
            DownloadTask newTask = new DownloadTask();
            // Only the fields below are copied, so the stored task's status does not carry over
            // into the new task.
            newTask.setId(downloadTask.getId());
            newTask.setUrl(downloadTask.getUrl());
            newTask.setGoodsNo(downloadTask.getGoodsNo());
            newTask.setFileName(downloadTask.getFileName());
            newTask.setSavePath(downloadTask.getSavePath());
            newTask.setTotalSize(downloadTask.getTotalSize());
            newTask.setQty(downloadTask.getQty());
            newTask.setPicSize(downloadTask.getPicSize());
            newTask.setImgUrl(downloadTask.getImgUrl());
            newTask.setType(downloadTask.getType());
            if (mDecreaseListener != null) {
                // Only this branch calls onTaskAdded; the no-record branch below only posts the
                // event.
                mDecreaseListener.onTaskAdded(newTask);
            }
            EventBus.getDefault().post(new AddDownloadEvent(newTask));
            LogUtil.debug("所有商品", "数据库有记录，重新下载");
        } else {
            DownloadTask newTask = task.clone();
            EventBus.getDefault().post(new AddDownloadEvent(newTask));
            LogUtil.debug("所有商品", "数据库没有记录，重新下载");
        }
    }

    /**
     * 删除一条记录，看该和item是否还有其它条目
     */
    private void handleItemStatus(DownloadBean item) {
        // When neither image type is left, the bean leaves the list, the listener gets the new
        // size, and the whole list refreshes; otherwise only this item goes through refreshItem.
        if (!item.isObjectiveImg() && !item.isWindowImg()) {
            List<DownloadBean> list = getList();
            list.remove(item);
            if (mDecreaseListener != null) {
                mDecreaseListener.onCountChanged(list.size());
            }
            this.notifyDataSetChanged();
        } else {
            refreshItem(item);
        }
    }

    /**
     * 检测是否能继续添加下载
     *
     * @param hasAddCount 已添加的条数
     */
    public boolean checkRestDownloadCount(int hasAddCount) {
        // With hasAddCount 5 and 4 stored tasks the difference is 1, so onlyOne becomes true and
        // the result is true. With 5 stored tasks the difference is 0 and the result is false.
        // When hasAddCount is 0 or less, the result is true only if remainCount is -1.
        boolean isOk = true;
        if (hasAddCount > 0) {
            DownloadProvider provider = DownloadManager.getInstance().getConfig().getProvider(DownloadManager.getInstance());
            int currentSize = provider.getTaskCount();//数据库有多少条记录

            onlyOne = hasAddCount - currentSize == 1;

            if (hasAddCount - currentSize <= 0) {
                isOk = false;
            }
        } else if (remainCount != -1) {
            isOk = false;
        }
        return isOk;
    }

    /**
     * 点击删除时，删除数据库记录
     */
    private void deletaTask(String id) {
        // Deletes the provider record with this id; an id with no record is ignored.
        DownloadManager manager = DownloadManager.getInstance();
        DownloadProvider provider = manager.getConfig().getProvider(manager);
        DownloadTask task = provider.findTask(id);
        if (task != null) {
            provider.deleteTask(task);
        }
    }

    /**
     * Callbacks for the owning screen: onCountChanged gets the row count after a removal, and
     * onTaskAdded gets a task rebuilt from a stored record.
     */
    public interface onDecreaseListener {
        void onCountChanged(int count);

        void onTaskAdded(DownloadTask task);
    }

    /**
     * Optional: every use of the listener in this adapter checks it for null first.
     */
    public void setOnDecreaseListener(onDecreaseListener listener) {
        mDecreaseListener = listener;
    }
}
