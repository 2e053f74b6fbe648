/*
 * Contract for fetching a page of picture download history for a given token, with the result or
 * an error message delivered through the callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.PicDownloadsHistoryBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IDownLoadHistoryModel
 */
public interface IDownLoadHistoryModel {

    void loadDownloadHistory(String tokenId, int pageNo, int pageSize,
                             DefaultPresenterCallBack<PicDownloadsHistoryBean.DownLoadData> callBack);
}
