/*
 * Contract for the personal info screen: loading the user profile, saving an edited profile, and
 * updating the user image.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IPersonalInfoModel
 */
public interface IPersonalInfoModel {

    void loadUserProfile(Context context,
                         DefaultPresenterCallBack<UserBean> callBack);

    /**
     * @param data     上传的用户信息
     * @param callBack 回调
     */
    void saveUserProfile(UserBean data, DefaultPresenterCallBack callBack);

    /**
     * userImg is a String, and the result comes back through an untyped callback.
     */
    void updateUserInfo(String userImg, DefaultPresenterCallBack callBack);
}
