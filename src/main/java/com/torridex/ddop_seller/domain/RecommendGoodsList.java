package com.torridex.ddop_seller.domain;

public class RecommendGoodsList {

    /**
     * goodsNo Required (string) - 宝贝编号
     *
     * smallPicUrl (string) - 宝贝小图地址
     *
     * price (string) - 宝贝价格
     *
     * color (string) - 颜色属性
     */
    public String goodsNo;
    public String smallPicUrl;
    public String price;
    public String color;
    /**
     * goodsWillNo is not among the fields documented above.
     */
    public String goodsWillNo;
}
