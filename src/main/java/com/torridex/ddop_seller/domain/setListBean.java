/*
 * One freight setting holding front and after quantity, weight and freight values, an express area
 * and a default flag, all as strings.
 */
package com.torridex.ddop_seller.domain;

public class setListBean {
	public String frontQuantity;
	public String afterQuantity;
	public String expressArea;
	public String frontFreight;
	public String isDefault;
	public String frontWeight;
	public String afterWeight;
	public String afterFreight;

}
