/*
 * Groups the order rows of a merged shipping list by buyer. The outer object holds the buyer's
 * member number, phone, nickname and chat account, and mList holds one EditOrderListBean per goods
 * line. Each row repeats the buyer fields and the order's code, amounts, status and type next to
 * the goods' number, name, color, picture, price and size, so a row can be shown without its
 * parent. The buyer-level and row-level selection flags are separate fields, and nothing here
 * keeps them in step.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 合并发货列表中的一个买家：可编辑（可勾选）的订单行，每行是一件商品
 */
public class EditDeliverBean {
    private String chatAccount;
    private String memberNo;
    private String memberPhone;
    private String nickName;
    /**
     * Holds one entry per goods line, not per order: an order with three goods gives three rows
     * sharing one orderCode.
     */
    private List<EditOrderListBean> mList;
    /**
     * Public and also reachable through isSelected and setIsSelected; both paths touch the same
     * flag.
     */
    public boolean isSelected;

    public void setChatAccount(String chatAccount) {
        this.chatAccount = chatAccount;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<EditOrderListBean> getmList() {
        return mList;
    }

    public void setmList(List<EditOrderListBean> mList) {
        this.mList = mList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 一行：订单的字段加上其中一件商品的字段；isFirst/isLast 标出订单的第一行和最后一行
     */
    public static class EditOrderListBean {
        private int addressId;
        private String balanceQuantity;
        private String chatAccount;
        private String memberName;
        private String memberNo;
        private String memberPhone;
        private String merchantName;
        private String merchantNo;
        private String nickName;
        private String orderCode;
        /**
         * Amounts are strings and must be parsed before summing, since adding two totals as
         * strings turns "10" and "5" into "105".
         */
        private String originalTotalAmount;
        private String paidTotalAmount;
        /**
         * quantity and mQuantity are separate counts with their own accessors, and setting one
         * leaves the other unchanged.
         */
        private int quantity;
        private int status;
        private String totalAmount;
        private int type;
        private String goodsNo;
        private String goodsName;
        private String color;
        private String picUrl;
        private String cartType;
        private String price;
        private int mQuantity;
        private String sizes;
        /**
         * Both flags default to false. For an order with a single goods line, the same row would
         * need isFirst and isLast both set.
         */
        public boolean isFirst;
        public boolean isLast;
        /**
         * Row-level selection. Setting the buyer's flag does not change it, so selecting a whole
         * buyer means walking mList as well.
         */
        public boolean isSelected;

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setBalanceQuantity(String balanceQuantity) {
            this.balanceQuantity = balanceQuantity;
        }

        public void setChatAccount(String chatAccount) {
            this.chatAccount = chatAccount;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberNo() {
            return memberNo;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public String getMemberPhone() {
            return memberPhone;
        }

        public void setMemberPhone(String memberPhone) {
            this.memberPhone = memberPhone;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOriginalTotalAmount() {
            return originalTotalAmount;
        }

        public void setOriginalTotalAmount(String originalTotalAmount) {
            this.originalTotalAmount = originalTotalAmount;
        }

        public void setPaidTotalAmount(String paidTotalAmount) {
            this.paidTotalAmount = paidTotalAmount;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getCartType() {
            return cartType;
        }

        public void setCartType(String cartType) {
            this.cartType = cartType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getmQuantity() {
            return mQuantity;
        }

        public void setmQuantity(int mQuantity) {
            this.mQuantity = mQuantity;
        }

        public String getSizes() {
            return sizes;
        }

        public void setSizes(String sizes) {
            this.sizes = sizes;
        }

        /**
         * These flags are public fields with setters but no getters, so they are read directly.
         */
        public void setIsFirst(boolean isFirst) {
            this.isFirst = isFirst;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
