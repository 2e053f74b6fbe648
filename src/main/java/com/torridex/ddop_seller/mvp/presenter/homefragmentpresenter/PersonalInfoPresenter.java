/*
 * Manages the personal info screen. attachView stores the view, creates the model and registers on
 * the default EventBus; until it is called, view and model are null, so it must come first. Saving
 * validates the fields, then on success stores the bean through AccountUtils and posts an
 * UpdateUserEvent. This presenter receives that event itself and shows the user again. setLoading
 * undoes the EventBus registration.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.event.UpdateUserEvent;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IPersonalInfoModel;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.PersonalInfoModel;
import com.torridex.ddop_seller.mvp.view.home.IPersonalInfoView;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class PersonalInfoPresenter implements IPersonalInfoPresenter {
    /**
     * Null until attachView runs, so every other method depends on that call having happened.
     */
    IPersonalInfoView view;
    private IPersonalInfoModel model;

    @Override
    public void attachView(IPersonalInfoView view) {
        this.view = view;
        model = new PersonalInfoModel();
        // Registration lets onEventMainThread receive every UpdateUserEvent posted on the default
        // bus, including this presenter's own posts.
        EventBus.getDefault().register(this);
    }


    @Override
    public void setLoading(boolean loading) {
        // The loading flag is ignored; the call only removes the registration made in attachView.
        EventBus.getDefault().unregister(this);
    }

    // Called by EventBus by name
    public void onEventMainThread(UpdateUserEvent event) {
        // Displays whatever user the event carries, so a successful save here or elsewhere
        // refreshes the screen.
        view.showPersonalInfo(event.user);
    }

    @Override
    public void loadPersonalInfo() {
        // The view's context is handed to the model, and both the result and the error go back to
        // the view.
        model.loadUserProfile(view.getContext(), new DefaultPresenterCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userVo) {
                view.showPersonalInfo(userVo);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void saveUserInfo(final UserBean bean) {
        // Loading is shown before validation. The early returns below report the error but do not
        // call hideLoading.
        view.showLoading();
        // Fields are checked in a fixed order, and only the first missing or invalid one is
        // reported.
        if (TextUtils.isEmpty(bean.shopkeeper)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.membername_null));
            return;
        }
        if (TextUtils.isEmpty(bean.sex)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.sex_null));
            return;
        }
        if (TextUtils.isEmpty(bean.mobilePhone)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.mobilePhone_null));
            return;
        }
        // A non-empty phone number must also pass StringUtils.isMobileNumber.
        if (!StringUtils.isMobileNumber(bean.mobilePhone)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.mobilePhone_error));
            return;
        }
        if (TextUtils.isEmpty(bean.provinceNo)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.provinceNo_null));
            return;
        }
        if (TextUtils.isEmpty(bean.cityNo)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.cityno_null));
            return;
        }
        if (TextUtils.isEmpty(bean.countyNo)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.countyNo_null));
            return;
        }
        if (TextUtils.isEmpty(bean.detailAddress)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.detailAddress_null));
            return;
        }
        // The length must be 5 to 60 inclusive: 4 characters are rejected, 5 and 60 pass, and 61
        // are rejected.
        if (bean.detailAddress.length() < 5 || bean.detailAddress.length() > 60) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.detailAddress_error));
            return;
        }
        if (TextUtils.isEmpty(bean.contractNo)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.contractNo_null));
            return;
        }
        if (TextUtils.isEmpty(bean.description)) {
            view.showError(ZJSJApplication.getInstance().getString(R.string.merchantIntro_null));
            return;
        }
        // The bean is stored locally and broadcast only after the model reports success; on
        // failure nothing local changes.
        model.saveUserProfile(bean, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object o) {
                // AccountUtils.saveUserInfo receives the bean only after the model reports success.
                AccountUtils.saveUserInfo(bean);
                // Posting reaches this presenter's own onEventMainThread, which shows the saved
                // bean.
                EventBus.getDefault().post(new UpdateUserEvent(bean));
                view.hideLoading();

            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
                view.hideLoading();
            }
        });

    }

    @Override
    public void saveUserInfoWithAvatar(final UserBean bean, String avatarPath) {
        view.showLoading();
        // Only avatarPath goes to the model; the bean skips the field checks above and is stored
        // and broadcast as given once the model reports success.
        model.updateUserInfo(avatarPath, new DefaultPresenterCallBack() {
            @Override
            public void onSuccess(Object o) {
                AccountUtils.saveUserInfo(bean);
                EventBus.getDefault().post(new UpdateUserEvent(bean));
                view.hideLoading();

            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
                view.hideLoading();
            }
        });
    }
}
