/*
 * View contract that receives the result of an add as a string.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.mvp.MvpView;

public interface IAddNewSubAccountView  extends MvpView{
  void showAddResult( String result);

}
