/*
 * Pairs a goods number with its list of ZIPBean entries and one image URL.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class DownloadInfoBean {
    private String picListSmall;
    private List<ZIPBean> zips;
    private String goodsNo;



    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public List<ZIPBean> getZips() {
        return zips;
    }

    public void setZips(List<ZIPBean> zips) {
        this.zips = zips;
    }

    /**
     * The imgUrl accessors read and write the picListSmall field. There is no imgUrl field, so a
     * mapper that works on field names sees picListSmall.
     */
    public String getImgUrl() {
        return picListSmall;
    }

    public void setImgUrl(String imgUrl) {
        this.picListSmall = imgUrl;
    }


}
