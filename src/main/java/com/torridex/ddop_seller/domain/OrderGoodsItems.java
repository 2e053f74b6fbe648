/*
 * One goods line of an order record: goods number, picture, price and quantity.
 */
package com.torridex.ddop_seller.domain;

/**
 * 订单记录中的一件商品
 */
public class OrderGoodsItems {
    private String goodsNo;
    private String picUrl;
    private String price;
    private String quantity;

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Quantity is text, so it must be parsed before it is multiplied by price.
     */
    public String getQuantity() {
        return quantity;
    }
}
