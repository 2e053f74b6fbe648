/*
 * Callbacks for a download's life: start, progress, pause, resume, success, stop, failure and
 * removal. Each is given the task, so one listener can follow several downloads.
 */
package com.torridex.ddop_seller.downloader;

/**
 * 下载状态回调，全部在主线程调用
 */
public interface DownloadListener {
    void onDownloadStart(DownloadTask task);

    /**
     * The fraction done is currentSize / totalSize; for example, 512 of 2048 is a quarter.
     */
    void onDownloadProgress(DownloadTask task, long currentSize, long totalSize);

    void onDownloadPaused(DownloadTask task);

    void onDownloadResumed(DownloadTask task);

    void onDownloadSuccess(DownloadTask task);

    /** 任务被停止（保留记录） */
    void onDownloadStop(DownloadTask task);

    void onDownloadFailed(DownloadTask task);

    /** 任务被移除（记录和未完成的文件都已删除） */
    void onDownloadCancelled(DownloadTask task);
}
