/*
 * Fetches the merchant home data and the logged-in user's profile for the home view. loadHomeData
 * checks connectivity and then asks the model for the home data, using the stored token and the
 * current user's merchant number. loadUserInfo asks for the profile with the token alone, saves it
 * through AccountUtils and then shows it. A failure from either call shows the model's message and
 * hides loading.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.MerchantHomeBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.mvp.model.homefragmentmodel.IHomeFragmentModel;
import com.torridex.ddop_seller.mvp.view.home.IHomeView;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.NetWorkUtil;

public class HomeFragmentPresenter implements IHomeFragmentPresenter {

    final IHomeView view;
    private final IHomeFragmentModel model;

    public HomeFragmentPresenter(IHomeView view, IHomeFragmentModel model) {
        this.view = view;
        this.model = model;
    }


    @Override
    public void attachView(IHomeView iHomeFragmentView) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void loadHomeData() {

        if (!NetWorkUtil.isNetworkAvailable()) {

            view.showError("请检查网络连接");

            view.hideLoading();

            return;

        }
        // getUserBean() must return a user here, because its merchantNo is read before the request
        // is made.
        model.loadMerchantHome(view.getContext(), ZJSJApplication.getInstance().getTokenId(), 
                ZJSJApplication.getInstance().getUserBean().merchantNo, new DefaultPresenterCallBack<MerchantHomeBean.MerchantDatas>() {


            @Override
            public void onSuccess(MerchantHomeBean.MerchantDatas merchantHomeBean) {
                // Success shows the data without calling hideLoading; this method hides loading
                // only on the failure branch.
                view.showMerchantHome(merchantHomeBean);
            }

            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showError(message);
            }
        });
        

    }

    @Override
    public void loadUserInfo() {
        // Unlike loadHomeData, this makes no network check, so offline handling rests on the
        // model's callback.
        model.loadUserInfo(view.getContext(), ZJSJApplication.getInstance().getTokenId(), new DefaultPresenterCallBack<UserInfoBean>() {


            @Override
            public void onSuccess(UserInfoBean userInfoBean) {


                // The profile is saved before the view is updated, so code that reads AccountUtils
                // afterwards sees the new data.
                AccountUtils.saveUserInfo(userInfoBean.data);
                view.showUserInfo(userInfoBean);
                view.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
                view.hideLoading();
            }
        }
        );
    }


}
