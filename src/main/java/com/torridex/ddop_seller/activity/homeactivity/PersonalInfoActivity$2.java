package com.torridex.ddop_seller.activity.homeactivity;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.asynctask.CompressPicAsyncTask;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter.IPersonalInfoPresenter;
import com.torridex.ddop_seller.utils.AccountUtils;

/**
 * Receives the upload result for the cropped portrait.
 */
class PersonalInfoActivity$2 implements CompressPicAsyncTask.UploadPicsCallBack {
    final PersonalInfoActivity activity;

    PersonalInfoActivity$2(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(String picUrl, String compessedUrl) {
        // The shared UserBean from ZJSJApplication is changed in place, not the one this screen
        // was given, before the presenter saves it with the new URL.
        AccountUtils.saveIconUrl(picUrl);
        UserBean userBean = ZJSJApplication.getInstance().getUserBean();
        userBean.iconUrl = picUrl;
        ((IPersonalInfoPresenter) this.activity.presenter).saveUserInfoWithAvatar(userBean, picUrl);
    }

    @Override
    public void onError(String error) {
        // Upload errors are shown as a long toast.
        this.activity.showError(error);
    }
}
