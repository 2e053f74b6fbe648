/*
 * Models an order-detail response: a top-level bean carries a result code, an error message and a
 * DataEntity. DataEntity carries one order's consignee address, status, amounts, timestamps and
 * refund details, plus two nested lists, one of delivery records and one of goods lines. Every
 * class is a mutable holder with plain getters and setters and no validation, so whatever a setter
 * receives, including null, is returned unchanged. Money, times and most codes are strings; only
 * the id, status, type and quantity fields are ints.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * Outer wrapper: code and errorMessage describe the call result and data holds the order, each
 * filled only through its setter.
 */
public class OrderDetailBean {

    /**
     * Stays null until setData is called, so code reading getData().getOrderCode() must check for
     * null first, for example when only code and errorMessage were filled.
     */
    private DataEntity data;
    /**
     * A string, so compare it with equals rather than ==; two equal codes held in separate String
     * objects are not == to each other.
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

    /**
     * Returns the same DataEntity instance that was set, not a copy, so edits made through it
     * change this response.
     */
    public DataEntity getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Its refund, paid-amount and dFee accessors sit above the field list; Java binds them to the
     * fields declared further down regardless of order.
     */
    public static class DataEntity {
        /**
         * The earlier paid total is kept beside paidTotalAmount; the two are separate fields and
         * nothing here derives one from the other.
         */
        public String getOldPaidTotalAmount() {
            return oldPaidTotalAmount;
        }

        public void setOldPaidTotalAmount(String oldPaidTotalAmount) {
            this.oldPaidTotalAmount = oldPaidTotalAmount;
        }

        public String getPaidTotalAmount() {
            return paidTotalAmount;
        }

        public void setPaidTotalAmount(String paidTotalAmount) {
            this.paidTotalAmount = paidTotalAmount;
        }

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

        public String getdFee() {
            return dFee;
        }

        public void setdFee(String dFee) {
            this.dFee = dFee;
        }

        /**
         * An int, so it reads 0 when never set and cannot be told apart from a real id of 0.
         */
        private int addressId;
        private String consigneeName;
        private String consigneePhone;
        /**
         * Each region level keeps a code and a name in separate fields; setting one never updates
         * the other, so a caller changing the province must set both.
         */
        private String provinceNo;
        private String provinceName;
        private String cityNo;
        private String cityName;
        private String countyNo;
        private String countyName;
        private String detailAddress;
        private String orderCode;
        /**
         * status and type are ints that default to 0, and this class defines no named values for
         * them, so their meaning lives in the code that reads them.
         */
        private int status;
        private int type;
        /**
         * Number of units as an int, while balanceQuantity below is a String; comparing them needs
         * Integer.parseInt on balanceQuantity, which throws NumberFormatException on null or
         * non-numeric text.
         */
        private int quantity;
        /**
         * All amounts here are strings, so adding two with + joins text: "10.00" + "2.50" gives
         * "10.002.50"; they have to be parsed, for instance with new BigDecimal, before
         * arithmetic.
         */
        private String originalTotalAmount;
        private String memberNo;
        private String merchantNo;
        private String merchantName;
        /**
         * Timestamps are kept as the strings received; compareTo on them orders by characters,
         * which matches time order only when every value shares one fixed-width format.
         */
        private String createTime;
        private String paymentTime;
        /**
         * Delivery, receive and both cancel times stay null until their setters run, so a reader
         * must handle null for each.
         */
        private String deliveryTime;
        private String receiveTime;
        private String orderCancelTime;
        private String dealCancelTime;
        private String totalAmount;
        private String oldPaidTotalAmount;
        private String paidTotalAmount;
        private String nickName;
        private String chatAccount;
        /**
         * Refund fields are all strings and independent of each other; a refundStatus can be set
         * while refundNo stays null.
         */
        private String refundNo;
        private String refundFee;
        private String refundStatus;
        private String refundCreateTime;
        private String refundDealTime;
        /**
         * Held as a string with no unit or parsing here, so any countdown built on it must parse
         * it itself.
         */
        private String confirmRemainingTime;
        private String balanceQuantity;
        private String dFee;
        /**
         * Both lists stay null until set, and each getter returns the stored list itself, so a
         * caller that adds or removes items changes this bean.
         */
        private List<OrderDeliveryEntity> orderDelivery;
        private List<OrderGoodsItemsEntity> orderGoodsItems;

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCountyNo(String countyNo) {
            this.countyNo = countyNo;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setOriginalTotalAmount(String originalTotalAmount) {
            this.originalTotalAmount = originalTotalAmount;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPaymentTime(String paymentTime) {
            this.paymentTime = paymentTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setOrderCancelTime(String orderCancelTime) {
            this.orderCancelTime = orderCancelTime;
        }

        public void setDealCancelTime(String dealCancelTime) {
            this.dealCancelTime = dealCancelTime;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setChatAccount(String chatAccount) {
            this.chatAccount = chatAccount;
        }

        public void setConfirmRemainingTime(String confirmRemainingTime) {
            this.confirmRemainingTime = confirmRemainingTime;
        }

        public void setBalanceQuantity(String balanceQuantity) {
            this.balanceQuantity = balanceQuantity;
        }

        /**
         * Stores the caller's list by reference; later changes to that list show up through
         * getOrderDelivery.
         */
        public void setOrderDelivery(List<OrderDeliveryEntity> orderDelivery) {
            this.orderDelivery = orderDelivery;
        }

        public void setOrderGoodsItems(List<OrderGoodsItemsEntity> orderGoodsItems) {
            this.orderGoodsItems = orderGoodsItems;
        }

        public int getAddressId() {
            return addressId;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getProvinceNo() {
            return provinceNo;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityNo() {
            return cityNo;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyNo() {
            return countyNo;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getOriginalTotalAmount() {
            return originalTotalAmount;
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

        public String getCreateTime() {
            return createTime;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getOrderCancelTime() {
            return orderCancelTime;
        }

        public String getDealCancelTime() {
            return dealCancelTime;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getChatAccount() {
            return chatAccount;
        }

        public String getConfirmRemainingTime() {
            return confirmRemainingTime;
        }

        public String getBalanceQuantity() {
            return balanceQuantity;
        }

        public List<OrderDeliveryEntity> getOrderDelivery() {
            return orderDelivery;
        }

        public List<OrderGoodsItemsEntity> getOrderGoodsItems() {
            return orderGoodsItems;
        }

        /**
         * One delivery record of the order: logistic name, code and track number, a receipt image
         * string, a creation time and an int type.
         */
        public static class OrderDeliveryEntity {

            private String orderCode;
            private String deliveryReceiptImage;
            private int type;
            /**
             * logisticCode and logisticTrackNo are separate strings; this class neither checks nor
             * links them.
             */
            private String logisticCode;
            private String logisticTrackNo;
            private String createTime;
            private String logisticName;

            public String getLogisticName() {
                return logisticName;
            }

            public void setLogisticName(String logisticName) {
                this.logisticName = logisticName;
            }

            /**
             * Reads 0 for a record whose type was never set.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLogisticCode() {
                return logisticCode;
            }

            public void setLogisticCode(String logisticCode) {
                this.logisticCode = logisticCode;
            }

            public String getLogisticTrackNo() {
                return logisticTrackNo;
            }

            public void setLogisticTrackNo(String logisticTrackNo) {
                this.logisticTrackNo = logisticTrackNo;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setDeliveryReceiptImage(String deliveryReceiptImage) {
                this.deliveryReceiptImage = deliveryReceiptImage;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getDeliveryReceiptImage() {
                return deliveryReceiptImage;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * One goods line of the order. It has the same fields as OrderListBean's
         * OrderGoodsItemsEntity but is a separate class, so lists of one cannot be assigned to the
         * other without copying each field.
         */
        public static class OrderGoodsItemsEntity {

            private String goodsNo;
            private String goodsName;
            private String color;
            private String picUrl;
            private String cartType;
            /**
             * price is a string and quantity an int, so a line total needs price parsed first:
             * price "12.50" with quantity 3 gives 37.50.
             */
            private String price;
            private int quantity;
            /**
             * sizes is one string, not a list; any split into several sizes is up to the reader.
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

            /**
             * goodsNo is plain text; nothing here enforces that it is unique across the list.
             */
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
