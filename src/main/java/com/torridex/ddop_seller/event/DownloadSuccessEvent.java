/*
 * Event wrapping the DownloadTask whose download succeeded; AllDownloadFragment subscribes to it
 * with a main-thread handler.
 */
package com.torridex.ddop_seller.event;

import com.torridex.ddop_seller.downloader.DownloadTask;

/**
 * 下载成功
 */

public class DownloadSuccessEvent {

    private DownloadTask task;

    public DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadSuccessEvent(DownloadTask task) {
        this.task = task;
    }

}
