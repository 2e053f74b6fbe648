/*
 * Response listing member accounts, each paired with an invOpt string.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class getInvMobileListBean {
	public String code;
	public String errorMessage;
	public List <InvOpt> data;

	public class InvOpt{
		public String memberAccount;
		public String invOpt;
	}
}
