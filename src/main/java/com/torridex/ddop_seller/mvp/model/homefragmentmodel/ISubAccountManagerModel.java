/*
 * Contract for loading a page of sub-accounts through a callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.SubAccountListBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：ISubAccountManagerModel
 */
public interface ISubAccountManagerModel {

    void loadSubAccounts(int pageNo, int pageSize,
                         DefaultPresenterCallBack<SubAccountListBean> callBack);
}
