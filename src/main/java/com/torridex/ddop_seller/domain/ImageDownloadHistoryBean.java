/*
 * One page of image download history, as a list of ImageHistoryBean records.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 图片下载记录的一页
 */
public class ImageDownloadHistoryBean {
    private List<ImageHistoryBean> list;

    public List<ImageHistoryBean> getList() {
        return list;
    }
}
