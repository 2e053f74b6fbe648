/*
 * Maps a recommendation-history response: code and errorMessage sit beside data, which holds a
 * totalCount string and a list of RecommendList entries, each carrying its pictures as
 * GoodsPicList items.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class RecommendHistoryBean {

    public String code;
    public String errorMessage;
    public RecommendData data;

    public class RecommendData{
        public String totalCount;
        public List<RecommendList> recommendList;
    }
    /**
     * This is a non-static inner class, so each instance needs an enclosing RecommendHistoryBean.
     * Its isChecked flag starts false.
     */
    public class RecommendList{
        public String id;
        public String createDate;
        public String content;
        public String goodsNum;
        public String memberNum;
        private boolean isChecked;
        public List<GoodsPicList> goodsPicList;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }

    public class GoodsPicList{
        public String goodsNo;
        public String picUrl;
    }
}
