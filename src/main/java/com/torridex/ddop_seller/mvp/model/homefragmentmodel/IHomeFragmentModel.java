/*
 * Contract for the home screen: loading merchant home data for a merchant number and loading user
 * info, each answering through its own typed callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.MerchantHomeBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IHomeFragmentModel
 */
public interface IHomeFragmentModel {

    void loadMerchantHome(Context context, String tokenId, String merchantNo, DefaultPresenterCallBack<MerchantHomeBean.MerchantDatas> callBack);

    void loadUserInfo(Context context, String tokenId, DefaultPresenterCallBack<UserInfoBean> callBack);
}
