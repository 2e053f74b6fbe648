/*
 * Response wrapper holding a code, an errorMessage and one TemplateInfoData payload.
 */
package com.torridex.ddop_seller.domain;

public class TemplateInfoBean {
	public String code;
	public String errorMessage;
	public TemplateInfoData data;
}
