/*
 * Holds one list of OtherTags in the public field list, which is set and read through
 * setSelectBuyer and getSelectBuyer.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class HandleOtherTagsEntity {
    public List<OtherTags> list;

    public void setSelectBuyer(List<OtherTags> selectGoods) {
        list = selectGoods;
    }

    public List<OtherTags> getSelectBuyer() {
        return list;
    }
}
