/*
 * Holds goodsNo, id, minNum, maxNum, price and sort for a goods item, all as private strings with
 * plain accessors. @Parcelable pairs it with StepListBean$$Parcelable.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class StepListBean {
    private String goodsNo;
    private String id;
    /**
     * minNum, maxNum and price are stored as text, so any comparison or arithmetic needs parsing
     * first. Compared as strings, "10" sorts before "9".
     */
    private String maxNum;
    private String minNum;
    private String price;
    private String sort;
    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getGoodsNo() {
        return goodsNo;
    }

    public String getId() {
        return id;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public String getMinNum() {
        return minNum;
    }

    public String getPrice() {
        return price;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Each field is wrapped in quotes even when null, so a null price prints as price='null', the
     * same as the text "null".
     */
    @Override
    public String toString() {
        return "StepListBean{" +
                "goodsNo='" + goodsNo + '\'' +
                ", id='" + id + '\'' +
                ", maxNum='" + maxNum + '\'' +
                ", minNum='" + minNum + '\'' +
                ", price='" + price + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }
}
