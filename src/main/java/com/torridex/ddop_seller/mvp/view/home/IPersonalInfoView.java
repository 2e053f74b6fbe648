/*
 * View contract that receives a UserBean holding personal information to show.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IPersonalInfoView extends MvpView {
  void showPersonalInfo( UserBean data);
}
