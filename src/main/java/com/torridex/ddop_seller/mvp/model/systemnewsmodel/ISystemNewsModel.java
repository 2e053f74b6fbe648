/*
 * Contract for fetching one page of notice-station list data, delivered asynchronously through a
 * presenter callback.
 */
package com.torridex.ddop_seller.mvp.model.systemnewsmodel;

import com.torridex.ddop_seller.domain.NoticeStationListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public interface ISystemNewsModel {

    void getNoticeList(String tokenId,int pageNo,int pageSize,DefaultPresenterCallBack<NoticeStationListBean.NoticeListDatas> callBack);
}
