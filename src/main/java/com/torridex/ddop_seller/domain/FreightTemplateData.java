/*
 * Describes one freight template row: id, name, count, flags and type, all as strings read through
 * public fields.
 */
package com.torridex.ddop_seller.domain;

public class FreightTemplateData {

        /**
         * id : 1
         * isDefault : 1
         * templateName : 默认模板
         * totalCount : 0
         */

        public String id;
        public String isDefault; //是否是默认模板：1默认，非空
        public String sysDefault;// 是否是系统默认模板
        public String templateName;
        public String totalCount;
        public String type; //1包邮，2计件，3重量（g），4体积（cm）

}
