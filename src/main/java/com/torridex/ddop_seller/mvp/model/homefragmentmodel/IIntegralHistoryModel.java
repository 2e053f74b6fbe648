/*
 * Contract for integral history: a list for a token, and records for one time value. Both answer
 * through typed callbacks rather than return values.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.domain.getIntegralListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IIntegralHistoryModel
 */
public interface IIntegralHistoryModel {

    void loadIntegralList(String tokenId,
                          DefaultPresenterCallBack<getIntegralListBean> callBack);

    void loadIntegralByMonth(String tokenId, String time,
                             DefaultPresenterCallBack<getIntegralByMonthBean> callBack);

}
