/*
 * Holds one image entry's status, max, name, type, URL and sort values as plain strings with
 * getters and setters. It carries the pg library's @Parcelable mark, which the
 * ObjectiveImageListBean$$Parcelable subclass pairs with.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class ObjectiveImageListBean {


    private String picStatus;
    /**
     * picMax and sort are strings, so numeric use needs parsing, and ordering entries by sort
     * compares text: "10" sorts before "9".
     */
    private String picMax;
    private String picName;
    private String picType;
    private String picUrl;
    private String sort;

    public String getPicStatus() {
        return picStatus;
    }

    public void setPicStatus(String picStatus) {
        this.picStatus = picStatus;
    }

    public String getPicMax() {
        return picMax;
    }

    public void setPicMax(String picMax) {
        this.picMax = picMax;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPicName() {
        return picName;
    }

    public String getPicType() {
        return picType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSort() {
        return sort;
    }
}
