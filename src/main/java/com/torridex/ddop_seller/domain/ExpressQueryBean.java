/*
 * Response wrapper whose data is a single QueryData, next to a code and an error message.
 */
package com.torridex.ddop_seller.domain;

public class ExpressQueryBean {

    public String code;
    public QueryData data;
    public String errorMessage;

}
