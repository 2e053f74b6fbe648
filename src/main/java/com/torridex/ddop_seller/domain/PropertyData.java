/*
 * One name-value pair of strings describing a goods property.
 */
package com.torridex.ddop_seller.domain;

public class PropertyData {
    public String propName; //衣服面料
    public String propValue; //真丝棉
}
