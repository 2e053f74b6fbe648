/*
 * Request parameters holding a goods number and a download type, both as strings.
 */
package com.torridex.ddop_seller.domain;

public class WrapPhotoRequestParams {
	public String goodsNo;
	public String downLoadType;

}
