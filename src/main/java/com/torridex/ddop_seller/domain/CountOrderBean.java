/*
 * Counter response: code, errorMessage and a DataEntity with thirteen order and goods counters,
 * each reached through a getter and setter. All counters are Strings although the sample values
 * are 0, so a caller wanting a number must parse them, and a counter never set stays null rather
 * than "0". DataEntity is a static nested class, so it can be created without a CountOrderBean.
 */
package com.torridex.ddop_seller.domain;

public class CountOrderBean {

    /**
     * Null until setData runs; reading a counter through getData() needs that null check first.
     */
    private DataEntity data;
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
         * notPayOrderNum : 0
         * unshippedNum : 0
         * untakeOrderNum : 0
         * orderNum : 0
         * noticeStationNum : 0
         * picNum : 0
         * onSaleNum : 0
         * sendNum : 0
         * offSaleNum : 0
         * goodsTotalCount : 0
         * unReadGoodsNum : 0
         * unReadOrderNum : 0
         */

        private String notPayOrderNum;
        private String unshippedNum;
        private String untakeOrderNum;
        /**
         * Integer.parseInt throws NumberFormatException on null or empty text, so a counter like
         * "12" parses to 12 but an unset one fails.
         */
        private String orderNum;
        private String noticeStationNum;
        private String picNum;
        private String onSaleNum;
        private String sendNum;
        private String offSaleNum;
        /**
         * goodsTotalCount is kept apart from onSaleNum and offSaleNum; no code here checks that,
         * say, 5 on sale and 3 off sale add up to 8.
         */
        private String goodsTotalCount;
        /**
         * unReadGoodsNum and unReadOrderNum are plain values too; nothing here decrements them
         * when something is read.
         */
        private String unReadGoodsNum;
        private String unReadOrderNum;
        /**
         * Has no entry in the sample list above and its accessors sit apart from the others, but
         * it is a String counter like the rest.
         */
        private String refundOrderNum;

        public String getRefundOrderNum() {
            return refundOrderNum;
        }

        public void setRefundOrderNum(String refundOrderNum) {
            this.refundOrderNum = refundOrderNum;
        }

        /**
         * Setters store the text as given, so " 3" with a leading space stays that way and would
         * fail a later parseInt.
         */
        public void setNotPayOrderNum(String notPayOrderNum) {
            this.notPayOrderNum = notPayOrderNum;
        }

        public void setUnshippedNum(String unshippedNum) {
            this.unshippedNum = unshippedNum;
        }

        public void setUntakeOrderNum(String untakeOrderNum) {
            this.untakeOrderNum = untakeOrderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setNoticeStationNum(String noticeStationNum) {
            this.noticeStationNum = noticeStationNum;
        }

        public void setPicNum(String picNum) {
            this.picNum = picNum;
        }

        public void setOnSaleNum(String onSaleNum) {
            this.onSaleNum = onSaleNum;
        }

        public void setSendNum(String sendNum) {
            this.sendNum = sendNum;
        }

        public void setOffSaleNum(String offSaleNum) {
            this.offSaleNum = offSaleNum;
        }

        public void setGoodsTotalCount(String goodsTotalCount) {
            this.goodsTotalCount = goodsTotalCount;
        }

        public void setUnReadGoodsNum(String unReadGoodsNum) {
            this.unReadGoodsNum = unReadGoodsNum;
        }

        public void setUnReadOrderNum(String unReadOrderNum) {
            this.unReadOrderNum = unReadOrderNum;
        }

        public String getNotPayOrderNum() {
            return notPayOrderNum;
        }

        public String getUnshippedNum() {
            return unshippedNum;
        }

        public String getUntakeOrderNum() {
            return untakeOrderNum;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getNoticeStationNum() {
            return noticeStationNum;
        }

        public String getPicNum() {
            return picNum;
        }

        public String getOnSaleNum() {
            return onSaleNum;
        }

        public String getSendNum() {
            return sendNum;
        }

        public String getOffSaleNum() {
            return offSaleNum;
        }

        public String getGoodsTotalCount() {
            return goodsTotalCount;
        }

        public String getUnReadGoodsNum() {
            return unReadGoodsNum;
        }

        public String getUnReadOrderNum() {
            return unReadOrderNum;
        }
    }
}
