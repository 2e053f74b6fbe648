/*
 * Login update response holding a code, an errorMessage, and a memberNo with a tokenId.
 */
package com.torridex.ddop_seller.domain;

public class UpdateLoginBean {
	public String code;
	public String errorMessage;
	public mData data;
	public class mData{
		public String memberNo;
		public String tokenId;
	}
}
