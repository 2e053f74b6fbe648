/*
 * Contract for loading one page of integral records for a token and a time value; results come
 * back through the callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.getIntegralByMonthBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IIntegralDetailModel
 */
public interface IIntegralDetailModel {

    void loadIntegralDetail(String tokenId, String time, int pageNo,
                            int pageSize,
                            DefaultPresenterCallBack<getIntegralByMonthBean> callBack);
}
