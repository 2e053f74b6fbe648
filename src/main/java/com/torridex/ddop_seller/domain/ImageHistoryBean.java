/*
 * Adds a picture address and a list of per-kind image entries to the DownloadBean fields.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 一条图片下载记录：商品的图片地址和各类图片（橱窗图、主图）的信息
 */
public class ImageHistoryBean extends DownloadBean {
    private String picUrl;
    private List<ImageInfoBean> list;

    public String getPicUrl() {
        return picUrl;
    }

    public List<ImageInfoBean> getList() {
        return list;
    }
}
