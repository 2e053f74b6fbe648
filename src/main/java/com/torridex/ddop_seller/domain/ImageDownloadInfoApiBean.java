package com.torridex.ddop_seller.domain;

/**
 * 描述:图片下载记录的javabean
 */
public class ImageDownloadInfoApiBean extends BaseBean<ImageDownloadHistoryBean> {
}
