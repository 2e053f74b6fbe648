/*
 * Models an order-list response: a top-level bean with a result code, an error message and a
 * DataEntity, which holds a total count and a list of OrderListEntity rows. Each row summarises
 * one order with member, merchant, consignee, amount, status and refund fields plus its own list
 * of goods lines. All classes are mutable holders with plain accessors, no validation and no
 * copying, so lists and nested objects are shared with whoever set them.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class OrderListBean {

    /**
     * Null until setData is called, so getData().getOrderList() needs a null check at both steps.
     */
    private DataEntity data;
    /**
     * Compare this string code with equals, since == tests object identity.
     */
    private String code;
    private String errorMessage;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DataEntity getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public static class DataEntity {

        /**
         * Stored independently of orderList, so totalCount and orderList.size() can differ; for
         * example totalCount 25 with a list of 10 rows is accepted, and nothing here recomputes
         * one from the other.
         */
        private int totalCount;

        /**
         * Null until set; getOrderList returns this same list, so changes made by the caller alter
         * the bean.
         */
        private List<OrderListEntity> orderList;

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setOrderList(List<OrderListEntity> orderList) {
            this.orderList = orderList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<OrderListEntity> getOrderList() {
            return orderList;
        }

        /**
         * One row per order. It lacks the province, city and county fields and the order
         * timestamps of OrderDetailBean's DataEntity but adds memberName and memberPhone, and it
         * is a separate class, so the two cannot be assigned to each other.
         */
        public static class OrderListEntity {
            /**
             * addressId is an int that reads 0 when never set.
             */
            private int addressId;
            private String memberNo;
            private String merchantNo;
            private String merchantName;
            private String memberName;
            private String nickName;
            private String memberPhone;
            private String orderCode;
            /**
             * status, quantity and type are ints defaulting to 0, so an unset value and a real 0
             * look the same to a reader.
             */
            private int status;
            private int quantity;
            /**
             * Both totals are strings; joining them with + concatenates text, so "5.00" + "1.00"
             * yields "5.001.00" and they must be parsed before arithmetic.
             */
            private String originalTotalAmount;
            private String totalAmount;
            private int type;
            private String chatAccount;
            /**
             * consigneePhone and consigneeName have their accessors further down among the
             * getters; member order does not affect behaviour.
             */
            private String consigneePhone;
            private String consigneeName;
            /**
             * balanceQuantity is a string while quantity is an int; Integer.parseInt on it throws
             * NumberFormatException for null or non-numeric text.
             */
            private String balanceQuantity;

            /**
             * Refund fields are plain strings with no link to each other, so a row can carry a
             * refundStatus with a null refundNo.
             */
            private String refundNo;
            private String refundFee;
            private String refundStatus;
            private String refundCreateTime;
            private String refundDealTime;
            /**
             * Goods lines of this row; null until set and returned by reference.
             */
            private List<OrderGoodsItemsEntity> orderGoodsItems;

            public String getRefundNo() {
                return refundNo;
            }

            public void setRefundNo(String refundNo) {
                this.refundNo = refundNo;
            }

            public String getRefundFee() {
                return refundFee;
            }

            public void setRefundFee(String refundFee) {
                this.refundFee = refundFee;
            }

            public String getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(String refundStatus) {
                this.refundStatus = refundStatus;
            }

            public String getRefundCreateTime() {
                return refundCreateTime;
            }

            public void setRefundCreateTime(String refundCreateTime) {
                this.refundCreateTime = refundCreateTime;
            }

            public String getRefundDealTime() {
                return refundDealTime;
            }

            public void setRefundDealTime(String refundDealTime) {
                this.refundDealTime = refundDealTime;
            }

            public void setAddressId(int addressId) {
                this.addressId = addressId;
            }

            public void setMemberNo(String memberNo) {
                this.memberNo = memberNo;
            }

            public void setMerchantNo(String merchantNo) {
                this.merchantNo = merchantNo;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setMemberPhone(String memberPhone) {
                this.memberPhone = memberPhone;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setOriginalTotalAmount(String originalTotalAmount) {
                this.originalTotalAmount = originalTotalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setChatAccount(String chatAccount) {
                this.chatAccount = chatAccount;
            }

            public void setBalanceQuantity(String balanceQuantity) {
                this.balanceQuantity = balanceQuantity;
            }

            /**
             * Keeps the caller's list itself, so later edits to it show through
             * getOrderGoodsItems.
             */
            public void setOrderGoodsItems(List<OrderGoodsItemsEntity> orderGoodsItems) {
                this.orderGoodsItems = orderGoodsItems;
            }

            public int getAddressId() {
                return addressId;
            }

            public String getMemberNo() {
                return memberNo;
            }

            public String getMerchantNo() {
                return merchantNo;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getNickName() {
                return nickName;
            }

            public String getMemberPhone() {
                return memberPhone;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public int getStatus() {
                return status;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getOriginalTotalAmount() {
                return originalTotalAmount;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public int getType() {
                return type;
            }

            public String getChatAccount() {
                return chatAccount;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public void setConsigneePhone(String consigneePhone) {
                this.consigneePhone = consigneePhone;
            }

            public String getConsigneeName() {
                return consigneeName;
            }

            public void setConsigneeName(String consigneeName) {
                this.consigneeName = consigneeName;
            }

            public String getBalanceQuantity() {
                return balanceQuantity;
            }

            public List<OrderGoodsItemsEntity> getOrderGoodsItems() {
                return orderGoodsItems;
            }

            /**
             * Goods line nested under a list row; it has the same fields as OrderDetailBean's
             * OrderGoodsItemsEntity but is a distinct type, so copying between them must go field
             * by field.
             */
            public static class OrderGoodsItemsEntity {

                private String goodsNo;
                private String goodsName;
                private String color;
                private String picUrl;
                private String cartType;
                /**
                 * price is text and quantity an int: price "8.00" with quantity 2 gives a line
                 * total of 16.00 only after price is parsed.
                 */
                private String price;
                private int quantity;
                /**
                 * sizes holds one string, and any split into individual sizes is left to the
                 * reader.
                 */
                private String sizes;

                public void setGoodsNo(String goodsNo) {
                    this.goodsNo = goodsNo;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public void setCartType(String cartType) {
                    this.cartType = cartType;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public void setSizes(String sizes) {
                    this.sizes = sizes;
                }

                public String getGoodsNo() {
                    return goodsNo;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getColor() {
                    return color;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getCartType() {
                    return cartType;
                }

                public String getPrice() {
                    return price;
                }

                public int getQuantity() {
                    return quantity;
                }

                public String getSizes() {
                    return sizes;
                }
            }
        }
    }
}
