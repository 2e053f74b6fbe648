/*
 * Storage contract for download task records: DownloadManager saves each status change through it
 * and reads tasks back by id, while the count, query and listTasks methods serve list screens.
 */
package com.torridex.ddop_seller.downloader;

import com.torridex.ddop_seller.domain.DownloadBean;

import java.util.List;

/**
 * 下载任务记录的存储
 */
public interface DownloadProvider {

    /** 没有该任务（或id为null）时返回null */
    DownloadTask findTask(String id);

    /** 新增或覆盖 */
    void saveTask(DownloadTask task);

    /**
     * Removes the record that has this task's id.
     */
    void deleteTask(DownloadTask task);

    /** 全部任务数 */
    int getTaskCount();

    /** 未结束（状态小于STATUS_FINISHED）的任务数 */
    int countDownloading();

    /** 已完成的任务数 */
    int countAlreadyDownloaded();

    /**
     * 按条件查询任务，参数同SQLiteDatabase.query，列名为_id、_username、_type、_status等
     */
    List<DownloadTask> query(String[] columns, String selection, String[] selectionArgs,
                             String groupBy, String having, String orderBy);

    /**
     * 该商户的任务按商品合并：第0项为已下载完的，第1项为其余的
     */
    List<List<DownloadBean>> listTasks(String merchantNo);
}
