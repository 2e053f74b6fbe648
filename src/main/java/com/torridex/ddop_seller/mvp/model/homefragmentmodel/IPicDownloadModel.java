/*
 * Contract for picture downloads: loading a page of download info through a callback and reading
 * an int limit directly.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.GetDownloadInfoBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IPicDownloadModel
 */
public interface IPicDownloadModel {

    void loadDownloadInfo(int pageNo, int pageSize,
                          DefaultPresenterCallBack<GetDownloadInfoBean> callBack);

    int getDownloadLimit();
}
