/*
 * The price, as text, for one member level from 1 to 6.
 */
package com.torridex.ddop_seller.domain;

/**
 * 某一会员等级的价格
 */
public class VipPriceListEntity {
    private int level;//1-6
    private String amount;

    public int getLevel() {
        return level;
    }

    public String getAmount() {
        return amount;
    }
}
