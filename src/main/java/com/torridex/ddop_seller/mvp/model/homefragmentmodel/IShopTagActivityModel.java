/*
 * Contract for shop tags: loading the tag list and saving a tags string, both reporting
 * SingleGoodsTagData through the callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IShopTagActivityModel
 */
public interface IShopTagActivityModel {

    void loadShopTags(DefaultPresenterCallBack<SingleGoodsTagData> callBack);

    void saveShopTag(String tags, DefaultPresenterCallBack<SingleGoodsTagData> callBack);
}
