/*
 * Response wrapper listing ChatGoodsData items: goods numbers, name, color, picture URL and price
 * strings, plus a checked flag.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class GetGoodsByChatBean {

    /**
     * code : 1
     * errorMessage :
     * data : [{"goodsNo":"","goodsWillNo":"","goodsName":"","color":"","picUrl":"","price":""}]
     */

    public String code;
    public String errorMessage;
    public List<ChatGoodsData> data;

    public class ChatGoodsData {
        /**
         * goodsNo :
         * goodsWillNo :
         * goodsName :
         * color :
         * picUrl :
         * price :
         */
        public boolean isChecked;
        public String goodsNo;
        public String goodsWillNo;
        public String goodsName;
        public String color;
        public String picUrl;
        public String price;

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
