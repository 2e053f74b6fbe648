/*
 * View contract that receives a NotAuthData tip and reports either an invite result or an error
 * message.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.NotAuthTipBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IInvitationBuyerView extends MvpView {
  void showNotAuthTip(NotAuthTipBean.NotAuthData data);

  void showInviteResult(String content);

  void showInviteError(String errMsg);
}
