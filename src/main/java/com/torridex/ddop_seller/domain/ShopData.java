/*
 * Holds a merchant's shop details as strings: the address with province, city and county codes and
 * names, phone, wechat number, category, description, and the stall and merchant numbers.
 */
package com.torridex.ddop_seller.domain;

public class ShopData {

    public String detailAddress;
    public String provinceNo;
    public String provinceName;
    public String cityNo;
    public String cityName;
    public String countyNo;
    public String countyName;
    public String mobilePhone;
    public String wechatNo;
    public String merchantName;
    public String categoryNo;
    public String categoryName;
    public String description;
    public String stallNo;
    public String merchantNo;
}
