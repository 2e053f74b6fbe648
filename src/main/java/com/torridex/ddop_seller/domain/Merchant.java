package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class Merchant {
    public String merchantNo;//商户号
    public String merchantName;//商户名称
    public String blacklistFlag;//是否是黑名单用户，0：不是 1：是
    public String flag;//是否可用 0：不可用 1：可用
    public String operateStatus;//营业状态 0开 1休
    public String pictureUrl;//头像的url
    public int goodsNum;
    public String Id;
    public String categoryName;
    public String closeEndTime;
    public String closeStartTime;
    public String stallNo;
}
