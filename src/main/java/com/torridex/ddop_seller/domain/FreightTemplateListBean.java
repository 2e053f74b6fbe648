/*
 * Response wrapper carrying a code, an error message and the FreightTemplateData rows.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class FreightTemplateListBean {

    /**
     * code : 1
     * data : [{"id":"1","isDefault":"1","templateName":"默认模板","totalCount":"0"},{"id":"11","isDefault":"","templateName":"AA","totalCount":"3"},{"id":"15","isDefault":"","templateName":"大橙子","totalCount":"0"},{"id":"16","isDefault":"","templateName":"8888","totalCount":"0"},{"id":"17","isDefault":"","templateName":"334","totalCount":"0"}]
     * errorMessage :
     */

    public String code;
    public String errorMessage;
    /**
     * The sample shows isDefault as an empty string, not absent, for non-default rows, so test for
     * "1" rather than for null.
     */
    public List<FreightTemplateData> data;

}
