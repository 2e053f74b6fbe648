/*
 * Carries one list of AttrListEntity items in the public GoodsAttrsList field, which is also
 * reached through setSelectGoods and getSelectGoods.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class HandleGoodsAttrsEntity {
    public List<AttrListEntity> GoodsAttrsList;

    public void setSelectGoods(List<AttrListEntity> selectGoods) {
        GoodsAttrsList = selectGoods;
    }

    public List<AttrListEntity> getSelectGoods() {
        return GoodsAttrsList;
    }

}
