/*
 * Holds the downloader's settings, built once through Builder: the context, download folder,
 * number of parallel tasks and id creator. The private constructor copies the builder's values
 * into final fields, so a built config does not change if the builder is changed afterwards.
 * getProvider gives the manager its store for task records.
 */
package com.torridex.ddop_seller.downloader;

import android.content.Context;

/**
 * 下载配置
 */
public class DownloadConfig {
    private final Context context;
    private final String downloadDir;
    private final int taskCount;
    private final IDCreate idCreator;

    private DownloadConfig(Builder builder) {
        context = builder.context;
        downloadDir = builder.downloadDir;
        taskCount = builder.taskCount;
        idCreator = builder.idCreator;
    }

    public Context getContext() {
        return context;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    /** 同时下载的任务数 */
    public int getTaskCount() {
        return taskCount;
    }

    public IDCreate getIdCreator() {
        return idCreator;
    }

    /**
     * 任务记录的存储
     */
    public DownloadProvider getProvider(DownloadManager manager) {
        // Each call asks SqlLiteDownloadProvider.getInstance for the store, and the config keeps
        // no reference of its own.
        return SqlLiteDownloadProvider.getInstance(manager);
    }

    public static class Builder {
        private final Context context;
        private String downloadDir;
        /**
         * Downloads run one task at a time unless setTaskCount is called, and downloadDir stays
         * null until it is set.
         */
        private int taskCount = 1;
        private IDCreate idCreator = new IDCreate();

        public Builder(Context context) {
            // The application context outlives any single screen, so keeping it here does not hold
            // on to an Activity.
            this.context = context.getApplicationContext();
        }

        public Builder setDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        /**
         * 下载中的文件写在目标文件旁（.tmp），不另用缓存目录
         */
        public Builder setCacheDir(String cacheDir) {
            return this;
        }

        public Builder setTaskCount(int taskCount) {
            this.taskCount = taskCount;
            return this;
        }

        public Builder setIdCreator(IDCreate idCreator) {
            this.idCreator = idCreator;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
