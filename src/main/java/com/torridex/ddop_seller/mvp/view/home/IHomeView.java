/*
 * View contract that receives merchant home data and user info through two separate callbacks.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.MerchantHomeBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IHomeView extends MvpView {

  void showMerchantHome( MerchantHomeBean.MerchantDatas data);

  void showUserInfo(UserInfoBean data);
}
