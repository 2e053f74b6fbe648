/*
 * Holds a response of code, errorMessage and a DownloadData whose goods, SKU, count, price, flag
 * and level fields are all strings.
 */
package com.torridex.ddop_seller.domain;

public class PayDownloadBean {
    public String code;
    public String errorMessage;
    public DownloadData data;
    public class DownloadData {
        public String goodsNo;
        public String skuNo;
        public String downloadNum;
        public String buyDownloadPrice;
        public String buyDownloadQty;
        public String downloadFlag;
        public String authFlag;
        public String level;
        public String buyLevel;
    }
}
