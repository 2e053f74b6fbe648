/*
 * Describes one window image by its max, name, type, URL and sort values. The fields are private
 * and reached only through the getters and setters. sort is held as text, so comparing it as a
 * number needs parsing first.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class WindowImageListBean {
	private String picMax;
	private String picName;
	private String picType;
	private String picUrl;
	private String sort;

	public String getPicMax() {
		return picMax;
	}

	public void setPicMax(String picMax) {
		this.picMax = picMax;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getPicName() {

		return picName;
	}

	public String getPicType() {
		return picType;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getSort() {
		return sort;
	}
}
