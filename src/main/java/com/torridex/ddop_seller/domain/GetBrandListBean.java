/*
 * Response wrapper whose data is one BrandData, next to a code and an error message.
 */
package com.torridex.ddop_seller.domain;

public class GetBrandListBean {

    public String code;
    public BrandData data;
    public String errorMessage;

}
