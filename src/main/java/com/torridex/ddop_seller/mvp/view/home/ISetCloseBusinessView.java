/*
 * View contract that receives a close result as a string.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.mvp.MvpView;

public interface ISetCloseBusinessView extends MvpView{

  void showCloseResult(String content);
}
