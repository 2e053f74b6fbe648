/*
 * Keeps a SKU number, its stock and its price as private strings behind getters and setters.
 * @Parcelable links it to SkuInfoBean$$Parcelable.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class SkuInfoBean {
    private String skuNo;
    private String skuStock;
    /**
     * The price is text here, unlike the double price in SkuListBean, so callers must parse it
     * before any arithmetic.
     */
    private String price;

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(String skuStock) {
        this.skuStock = skuStock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
