/*
 * Holds a history response whose data has a string totalCount and a list of DownList records with
 * order code, amount, quantity, time and digest.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class PicDownloadsHistoryBean {
    public String code;
    public String errorMessage;
    public DownLoadData data;
    public class DownLoadData{
        public String totalCount;
        public List<DownList> items;
    }
    public class DownList{
        public String orderCode;
        public String totalAmount;
        public String quantity;
        public String createTime;
        public String digest;
    }
}
