/*
 * Monthly points response holding a total count and a list of records, each with a member name,
 * account and number, points, order code, time and nickname.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public  class getIntegralByMonthBean {
	public String code;
	public String errorMessage;
	public IntegralByMonth data;
	public class IntegralByMonth{
		public String totalCount;
		public List<IntegralByMonthData> list;

	}
	public class IntegralByMonthData{
		public String memberName;
		public String memberAccount;
		public String memberNo;
		public String integralNum;
		public String orderCode;
		public String time;
		public String nickName;
	}
}
