/*
 * Response wrapper for one goods item: data holds its name, price, details, URLs and SKU list.
 * FeeInfoData and SkuList are non-static inner classes, so creating them by hand needs an
 * enclosing instance.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class FeeInfoBean {

    public String code;
    public String errorMessage;
    public FeeInfoData data;

   public class FeeInfoData {
        /**
         * details : 113default
         * goodsNo : 1101310865097
         * price : 10
         * goodsName : 113default
         */

        public String details;
        public String goodsNo;
        public String detailUrl;
        public String price;
        public String goodsName;
        public String imgUrl;
        public List<SkuList> skuList;

       public class SkuList {
            /**
             * id : 1101
             * preFlag : 0
             * showStockFlag : 1
             * skuName : 28码
             * skuNo : 1113310865096
             * skuStock : 60
             * sort : 3
             */

            public String id;
            /**
             * Flags, stock and sort arrive as strings, so parse skuStock and sort before comparing
             * them, because string order puts "10" before "9".
             */
            public String preFlag;
            public String showStockFlag;
            public String skuName;
            public String skuNo;
            public String skuStock;
            public String sort;
        }
    }
}
