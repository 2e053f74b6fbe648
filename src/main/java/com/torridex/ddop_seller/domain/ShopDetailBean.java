package com.torridex.ddop_seller.domain;

/**
 * Response envelope: code and errorMessage describe the outcome of the call, and data holds the
 * shop fields listed below.
 */
public class ShopDetailBean {

    /**
     * code (string) - 返回码
     *
     * errorMessage (string) - 错误信息
     *
     * data (object) - 数据返回
     *
     * merchantName (string) - 店铺名称
     *
     * merchantNo (string) - 店铺编号
     *
     * categoryName (string) - 分类名称
     *
     * categoryNo (string) - 分类编号
     *
     * detailAddress (string) - 详细地址
     *
     * provinceName (string) - 省市名称
     *
     * provinceNo (string) - 省市编号
     *
     * cityName (string) - 市名称
     *
     * cityNo (string) - 市编号
     *
     * countyName (string) - 区县名称
     *
     * countyNo (string) - 区县编号
     *
     * description (string) - 简介
     *
     * wechatNo (string) - 微信号
     *
     * mobilePhone (string) - 联系电话
     *
     * stallNo (string) - 档口编号
     */
    public String code;
    public String errorMessage;
    public ShopData data;
}
