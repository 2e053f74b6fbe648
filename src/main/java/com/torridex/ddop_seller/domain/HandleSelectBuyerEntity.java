/*
 * Holds one list of RecommendBuyerModel entries in the field selectGoods, which setSelectBuyer
 * replaces and getSelectBuyer returns.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class HandleSelectBuyerEntity {
    public List<RecommendBuyerModel> selectGoods;

    public void setSelectBuyer(List<RecommendBuyerModel> selectGoods) {
        this.selectGoods = selectGoods;
    }

    public List<RecommendBuyerModel> getSelectBuyer() {
        return selectGoods;
    }

}
