/*
 * Declares the shop tag presenter contract: loading the shop's tags and saving one tag value given
 * as a string.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.home.IShopTagActivityView;

/**
 * 店铺标签
 */
public interface IShopTagActivityPresenter extends Presenter<IShopTagActivityView> {
    void loadShopTags();

    void saveShopTag(String shopTag);
}
