/*
 * Response wrapper holding a code, an errorMessage and the merchant's UserBean as data.
 */
package com.torridex.ddop_seller.domain;

public class UserInfoBean {
	public String code;
	public String errorMessage;
	public UserBean data;
}
