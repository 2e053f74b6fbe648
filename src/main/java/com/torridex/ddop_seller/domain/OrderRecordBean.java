/*
 * An order with one buyer: its code, type and status codes, the total amount and its goods lines.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 与某个买家的一条订单记录
 */
public class OrderRecordBean {
    private String orderCode;
    private int type;//0 期货 1 现货
    /**
     * The listed codes trail off with "...", so a switch over them needs a default branch.
     */
    private int status;//0 已取消 1 待付款 2 待发货 3 待收货 4 交易撤销 ...
    private String totalAmount;
    private List<OrderGoodsItems> orderGoodsItems;

    public String getOrderCode() {
        return orderCode;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<OrderGoodsItems> getOrderGoodsItems() {
        return orderGoodsItems;
    }
}
