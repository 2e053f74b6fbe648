/*
 * Response listing points entries, each holding a time and an integral amount as strings.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class getIntegralListBean {
	public String code;
	public String errorMessage;
	public List<IntegralData> data;
	public class IntegralData{
		public String time;
		public String integralNum;
	}
}
