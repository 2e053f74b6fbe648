/*
 * Holds one tracking record: id, accept time, accept station and remark, all kept as strings.
 */
package com.torridex.ddop_seller.domain;

public class ExpressData {

        /**
         * id : 526
         * acceptTime : 2018-03-06 17:07:23
         * remark : 已签收
         */

        public String id;
        public String acceptTime;
        public String acceptStation;
        public String remark;

}
