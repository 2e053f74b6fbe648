/*
 * Holds one template entry's front and after values and prices, address id, default flag and
 * AreaInfoBean list, plus a focus flag.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;
import com.zennoro.districtpicker.AreaInfoBean;

import java.util.List;

@Parcelable
public class TemplateEntity{
	public String frontValue;
	public String afterValue;
	public String afterPrice;
	public String frontPrice;
	public String AddressId;
	public String isDefault;
	public List<AreaInfoBean> data;
	private boolean focus;

	public boolean isFocus() {
		return focus;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
	}
}
