/*
 * A label with a name, a flag string and an id.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class labelList {
	public String labelName;
	public String flag;
	public String id;
}
