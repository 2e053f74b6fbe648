/*
 * Describes one downloadable zip by its URL, picture type, quantity, picture size and goods
 * number. It also carries a download flag, which stays false until setDownload changes it.
 */
package com.torridex.ddop_seller.domain;

public class ZIPBean {
	private String zipUrl;
	private String picType;
	private String qty;
	private int picSize;
	private boolean download;
	private String goodsNo;
	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}
	public int getPicSize() {
		return picSize;
	}

	public void setPicSize(int picSize) {
		this.picSize = picSize;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}

	public String getPicType() {
		return picType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}
	public void setGoodsNo(String goodsNo){
		this.goodsNo=goodsNo;
	}
	public String getGoodsNo(){
		return goodsNo;
	}

	/**
	 * Strings are printed in quotes and the int and boolean bare, so a new bean shows picSize=0,
	 * download=false.
	 */
	@Override
	public String toString() {
		return "ZIPBean{" +
				"zipUrl='" + zipUrl + '\'' +
				", picType='" + picType + '\'' +
				", qty='" + qty + '\'' +
				", picSize=" + picSize +
				", download=" + download +
				", goodsNo='" + goodsNo + '\'' +
				'}';
	}
}
