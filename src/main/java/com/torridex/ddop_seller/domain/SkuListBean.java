/*
 * Describes one SKU of a goods item: string fields for ids, flags, name, stock and sort, a double
 * price and two int quantities, all private behind accessors. Identity rests on the SKU number
 * alone: equals compares skuNo and hashCode is constant. Collections therefore treat two beans
 * with the same skuNo as one, whatever their price or quantity. @Parcelable pairs it with
 * SkuListBean$$Parcelable for Parcel transport.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class SkuListBean {

    private String id;
    private String preFlag;
    private String showStockFlag;
    private String skuName;
    private String skuNo;
    private String skuStock;
    private String sort;
    private String goodsNo;
    private String merchantNo;
    private double price;
    /**
     * quantity and futureQuantity start at 0, and their setters store any int, negatives included.
     */
    private int quantity;
    private int futureQuantity;

    public int getFutureQuantity() {
        return futureQuantity;
    }

    public void setFutureQuantity(int futureQuantity) {
        this.futureQuantity = futureQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPreFlag(String preFlag) {
        this.preFlag = preFlag;
    }

    public void setShowStockFlag(String showStockFlag) {
        this.showStockFlag = showStockFlag;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSkuStock(String skuStock) {
        this.skuStock = skuStock;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public String getPreFlag() {
        return preFlag;
    }

    public String getShowStockFlag() {
        return showStockFlag;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public String getSkuStock() {
        return skuStock;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Every instance hashes to 0, which keeps the contract with equals for any skuNo. HashSet and
     * HashMap then decide membership by equals alone.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    /**
     * Two objects are equal when obj is a SkuListBean (subclasses such as SkuListBean$$Parcelable
     * included) with the same skuNo. For example, two beans with skuNo "A1" and prices 5.0 and 8.0
     * are equal. This bean's skuNo must be non-null, or the call throws NullPointerException; a
     * null skuNo on obj simply gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SkuListBean) {
            return skuNo.equals(((SkuListBean) obj).getSkuNo());
        } else {
            return false;
        }
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuListBean{" +
                "id='" + id + '\'' +
                ", preFlag='" + preFlag + '\'' +
                ", showStockFlag='" + showStockFlag + '\'' +
                ", skuName='" + skuName + '\'' +
                ", skuNo='" + skuNo + '\'' +
                ", skuStock='" + skuStock + '\'' +
                ", sort='" + sort + '\'' +
                ", goodsNo='" + goodsNo + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", price=" + price +
                ", quantity=" + quantity +
                ", futureQuantity=" + futureQuantity +
                '}';
    }
}
