/*
 * Response wrapper holding a code, an error message and an ExpressInfo list as data.
 */
package com.torridex.ddop_seller.domain;

import com.torridex.ddop_seller.entity.ExpressInfo;

import java.util.List;

public class ExpressListBean {

    public String code;
    public String errorMessage;
    public List<ExpressInfo> data;

}
