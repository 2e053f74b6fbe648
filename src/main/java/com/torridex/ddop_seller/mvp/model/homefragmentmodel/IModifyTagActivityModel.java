/*
 * Contract for changing goods tags: loading the selectable tags, loading one goods item's tags,
 * and replacing an old tag number with a new one.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

/**
 * 文件名：IModifyTagActivityModel
 */
public interface IModifyTagActivityModel {

    void loadModifyTags(DefaultPresenterCallBack<SingleGoodsTagData> callBack);

    void loadGoodsTag(String goodsNo, DefaultPresenterCallBack<SingleGoodsTagData> callBack);

    void updateGoodsTag(String goodsNo, String oldTagNo, String newTagNo,
                        DefaultPresenterCallBack callBack);
}
