/*
 * Declares the shop presenter: load or refresh the shop, update its name, intro and logo, and
 * change its status with a shut reason, a file URL and two recommend flags.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IMyShopView;

public interface IMyShopPresenter extends Presenter<IMyShopView> {

    void loadShop();

    void updateShop(String shopName,String shopIntro,String shopLogo);

    void updateShopStatus(String shutReason, String shutFileUrl, boolean wxRecommend, boolean smsRecommend);

    void refreshShop();
}
