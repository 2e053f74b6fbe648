/*
 * Presenter contract for sending an edited list of category attributes for one goods item,
 * identified by its goods number.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import com.torridex.ddop_seller.domain.AttrListEntity;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.view.commodityview.IGoodsAttrUpdateActivityView;

import java.util.List;

public interface IGoodsAttrUpdatePresenter extends Presenter<IGoodsAttrUpdateActivityView> {
    void updateGoodsAttrs(List<AttrListEntity> value,String goodsNo);
}
