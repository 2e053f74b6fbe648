/*
 * Logs a user in through the injected model, then loads and saves that user's profile. login
 * stores the account name and, on success, the returned tokenId. loadUserInfo reads both values,
 * so it must follow a successful login on the same instance; otherwise both are null. Every
 * outcome of either call re-enables the login button.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import com.torridex.ddop_seller.domain.LoginBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.model.loginmodel.ILoginActivityModel;
import com.torridex.ddop_seller.mvp.view.loginview.ILoginActivityView;
import com.torridex.ddop_seller.utils.AccountUtils;

public class LoginActivityPresenter implements ILoginActivityPresenter {
    final ILoginActivityView view;
    private final ILoginActivityModel model;
    String username;
    /**
     * Set when login succeeds. It is copied into the shared Presenter.cache only once the user
     * info loads.
     */
    public String tokenId;

    public LoginActivityPresenter(ILoginActivityView view, ILoginActivityModel model) {
        this.view = view;
        this.model = model;
    }
    @Override
    public void login(String account, String password) {
        this.username = account;
        // The button stays disabled until the model answers, so a second tap cannot start another
        // login.
        view.setLoginButtonEnabled(false);
        model.requestLogin(account, password, new DefaultPresenterCallBack<LoginBean.LoginData>() {
            @Override
            public void onSuccess(LoginBean.LoginData result) {
                view.setLoginButtonEnabled(true);
                tokenId = result.tokenId;
                view.onLoginSuccess(result);
            }

            @Override
            public void onFailure(String message) {
                view.setLoginButtonEnabled(true);
                view.showError(message);
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadUserInfo(String account, String password) {

        model.requestUserInfo(account, password, new DefaultPresenterCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                view.setLoginButtonEnabled(true);
                Presenter.cache.put("tokenId", tokenId);
                // The account entered at login is set on the profile before AccountUtils saves it.
                result.data.setUsername(username);
                AccountUtils.saveUserInfo(result.data);
                view.showUserInfo(result);
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
                view.setLoginButtonEnabled(true);
                view.hideLoading();
            }
        });
    }

    @Override
    public void attachView(ILoginActivityView view) {

    }

    @Override
    public void setLoading(boolean enabled) {

    }
}
