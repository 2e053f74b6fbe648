/*
 * View contract that receives the result of an update as a string.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.mvp.MvpView;

public interface IUpdateSubAccountView extends MvpView {
  void showUpdateResult(String result);
}
