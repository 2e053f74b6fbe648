/*
 * View contract that receives a SingleGoodsTagData object as the shop tag.
 */
package com.torridex.ddop_seller.mvp.view.home;

import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.mvp.MvpView;

public interface IShopTagActivityView extends MvpView {
  void showShopTag( SingleGoodsTagData data);
}
