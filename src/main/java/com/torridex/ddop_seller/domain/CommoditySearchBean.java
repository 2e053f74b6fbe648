/*
 * Search response: code and errorMessage beside a DataEntity that holds a totalCount and a
 * goodslist of GoodslistEntity items. Each nested class is static, so DataEntity and
 * GoodslistEntity can be created without a CommoditySearchBean instance. Every accessor copies
 * values in or out unchanged, with no parsing or validation.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class CommoditySearchBean {

    /**
     * Stays null until setData runs, so callers should null-check getData() before reaching
     * totalCount or goodslist.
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
         * An int, so a missing count reads as 0; nothing ties it to goodslist.size(), so a count
         * of 40 can sit beside a list of 10.
         */
        private int totalCount;
        /**
         * Stored and returned by reference without copying; null until set.
         */
        private List<GoodslistEntity> goodslist;

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setGoodslist(List<GoodslistEntity> goodslist) {
            this.goodslist = goodslist;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<GoodslistEntity> getGoodslist() {
            return goodslist;
        }

        /**
         * Static, so it can be built on its own; AddVirtualOrderBean.VirtualOrderData, a
         * non-static inner class, instead needs an enclosing instance.
         */
        public static class GoodslistEntity {
            /**
             * goodsNo : string
             * goodsName : string
             * merchantNo : string
             * price : 0
             * goodsWillNo : string
             * goodsStatus : string
             * color : string
             * imgUrl : string
             * goodsType: 拍样(sampleFlag) 意向(willFlag) 时装（其余）
             */

            private String goodsNo;
            private String goodsName;
            private String merchantNo;
            /**
             * A String here, while CommodityBean keeps price as a double; converting between them
             * needs parsing, and "0" and "0.00" compare unequal as text.
             */
            private String price;
            private String goodsWillNo;
            private String goodsStatus;
            private String color;
            private String imgUrl;
            /**
             * Stored as received; no method here maps it to a category.
             */
            private String goodsType;

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setMerchantNo(String merchantNo) {
                this.merchantNo = merchantNo;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setGoodsWillNo(String goodsWillNo) {
                this.goodsWillNo = goodsWillNo;
            }

            public void setGoodsStatus(String goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getMerchantNo() {
                return merchantNo;
            }

            public String getPrice() {
                return price;
            }

            public String getGoodsWillNo() {
                return goodsWillNo;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public String getColor() {
                return color;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getGoodsType() {
                return goodsType;
            }
        }
    }
}
