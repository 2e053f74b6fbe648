/*
 * Goods list item carrying identifiers, price, image, timing and permission values plus an isFirst
 * marker, each reached through a plain getter and setter with no checks or conversion. Most values
 * are Strings, but price is a double and readLevel an int, so those two default to 0.0 and 0 when
 * never set, while the Strings default to null.
 */
package com.torridex.ddop_seller.domain;

public class CommodityBean {

    /**
     * goodsNo : string
     * goodsName : string
     * price : 0
     * imgUrl : string
     * sendTime : string
     * remark : string
     * authFlag : string
     * batchNumLimit : string
     * readLevel : 0
     * firstOnsaleTime : string
     * goodsType : string
     * dayNum : string
     */

    private String goodsNo;
    private String goodsName;
    /**
     * As a double, price carries binary rounding, for instance 0.1 + 0.2 gives
     * 0.30000000000000004, so sums shown to users need formatting.
     */
    private double price;
    private String imgUrl;
    private String sendTime;
    private String remark;
    private String authFlag;
    private String batchNumLimit;
    /**
     * An int, so an unset level reads as 0 and cannot be told apart from an explicit level 0.
     */
    private int readLevel;
    private String firstOnsaleTime;
    private String goodsType;
    private String dayNum;
    private String withinDays;//内购日

    /**
     * Starts false and changes only through setIsFirst; it has no entry in the sample list above.
     */
    private boolean isFirst =  false;

    public String getWithinDays() {
        return withinDays;
    }

    public void setWithinDays(String withinDays) {
        this.withinDays = withinDays;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Stores the flag as given; nothing here resets it, so a reused object keeps its earlier
     * marker.
     */
    public void setIsFirst(boolean first) {
        isFirst = first;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public void setBatchNumLimit(String batchNumLimit) {
        this.batchNumLimit = batchNumLimit;
    }

    public void setReadLevel(int readLevel) {
        this.readLevel = readLevel;
    }

    public void setFirstOnsaleTime(String firstOnsaleTime) {
        this.firstOnsaleTime = firstOnsaleTime;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public String getBatchNumLimit() {
        return batchNumLimit;
    }

    public int getReadLevel() {
        return readLevel;
    }

    public String getFirstOnsaleTime() {
        return firstOnsaleTime;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getDayNum() {
        return dayNum;
    }
}
