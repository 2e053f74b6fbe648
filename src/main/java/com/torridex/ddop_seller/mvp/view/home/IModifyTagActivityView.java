/*
 * View contract that receives a goods tag and a modify result typed as Object.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IModifyTagActivityView extends MvpView {
  void showGoodsTag( SingleGoodsTagData data);

  void showModifyResult( Object data);
}
