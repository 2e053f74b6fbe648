/*
 * Response wrapper holding code, errorMessage and a list of PropertyData pairs.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class PropertyListBean {
    public String code;
    public String errorMessage;
    public List<PropertyData> data;
}
