/*
 * Holds a goods list with its total count, plus three strings that callers read directly because
 * they have no accessors. @Parcelable pairs it with DataEntity$$Parcelable so it can pass through
 * a Parcel.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class DataEntity {
    /**
     * totalCount : 4
     * goodslist : []
     * closeStartTime: "02-02 00:00"	下架开始时间
     * closeEndTime: "08-02 00:00"	下架结束时间
     * operateStatus: "1"   0 无操作权限 1 上架 2 下架
     */

    public int totalCount;
    public List<GoodslistEntity> goodslist;

    public String closeStartTime;//    1,2	String	0无此时间段限制，添加"-2"
    public String closeEndTime;////	String	0无此时间段限制，添加"-2"
    public String operateStatus; //1 表示可以上架，2 表示可以下架，
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setGoodslist(List<GoodslistEntity> goodslist) {
        this.goodslist = goodslist;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<GoodslistEntity> getGoodslist() {
        return goodslist;
    }

}
