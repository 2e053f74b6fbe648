/*
 * Event wrapping one DownloadTask for an add-download action; AllDownloadFragment subscribes to it
 * with a main-thread handler.
 */
package com.torridex.ddop_seller.event;

import com.torridex.ddop_seller.downloader.DownloadTask;

/**
 * 发送添加下载 action
 */

public class AddDownloadEvent {

    private DownloadTask task;

    public DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public AddDownloadEvent(DownloadTask task) {
        this.task = task;
    }
}
