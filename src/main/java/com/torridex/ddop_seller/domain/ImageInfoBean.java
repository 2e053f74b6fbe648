/*
 * Mutable holder for a picture query result: one picType string and three int values, picNum,
 * picSize and count. Each has a plain getter and a setter that does no checking, and the ints read
 * as 0 until they are set.
 */
package com.torridex.ddop_seller.domain;

/**
 * 描述:图片查询信息bean封装类
 */
public class ImageInfoBean {
    private String picType;
    private int picNum;
    private int picSize;
    private int count;


    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
