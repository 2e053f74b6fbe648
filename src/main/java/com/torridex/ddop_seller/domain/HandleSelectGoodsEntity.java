/*
 * Holds a list of GoodslistEntity items. The setter replaces the list reference, and the getter
 * returns that same list.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class HandleSelectGoodsEntity {
    public List<GoodslistEntity> selectGoods;

    public void setSelectGoods(List<GoodslistEntity> selectGoods) {
        this.selectGoods = selectGoods;
    }

    public List<GoodslistEntity> getSelectGoods() {
        return selectGoods;
    }


}
