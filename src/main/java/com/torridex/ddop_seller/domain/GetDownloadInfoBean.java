/*
 * Image-pack download status: a total count, the number of downloads left and the list of download
 * entries.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 图片包下载信息
 */
public class GetDownloadInfoBean {
    private int totalCount;
    /** 剩余下载次数，-1 表示不限 */
    private int remainCount;
    private List<DownloadInfoBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Check for -1 first, or a test like remaining <= 0 treats an unlimited account as used up.
     */
    public int getRemainCount() {
        return remainCount;
    }

    public List<DownloadInfoBean> getList() {
        return list;
    }
}
