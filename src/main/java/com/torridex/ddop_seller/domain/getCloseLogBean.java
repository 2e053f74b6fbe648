/*
 * Response holding a flag for whether closing is set and a list of close periods, each with a
 * start, an end and an id.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

public class getCloseLogBean {
	public String code;
	public String errorMessage;
	public CloseData data;
	public class  CloseData{
		public String isSetClose;
		public List<CloseLogList> closeLogList;

	}
	public class CloseLogList{
		public String closeStartTime;
		public String closeEndTime;
		public String id;
	}
}
