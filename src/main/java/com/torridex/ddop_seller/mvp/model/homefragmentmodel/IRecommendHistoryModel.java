/*
 * Contract for recommendation history: loading a page of records and deleting one record by its
 * id.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.RecommendHistoryBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IRecommendHistoryModel
 */
public interface IRecommendHistoryModel {

    void loadRecommendHistory(int pageNo, int pageSize,
                              DefaultPresenterCallBack<RecommendHistoryBean.RecommendData> callBack);

    /**
     * Deletion reports through an untyped callback.
     */
    void deleteRecommend(String recommendID, DefaultPresenterCallBack callBack);
}
