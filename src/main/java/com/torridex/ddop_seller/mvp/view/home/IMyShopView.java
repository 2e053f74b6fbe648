/*
 * View contract that receives shop info and a close log, and reports either a close result or a
 * close error message.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.domain.getCloseLogBean;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IMyShopView  extends MvpView{
  void showShopInfo( UserBean bean);

  void showCloseLog(getCloseLogBean.CloseData data);

  void showCloseResult(String content);

  void showCloseError(String errMsg);

}
