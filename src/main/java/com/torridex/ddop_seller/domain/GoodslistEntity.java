/*
 * Holds one goods item as text fields plus two UI flags, checked and first, each behind plain
 * getters and setters. The @Parcelable annotation pairs it with GoodslistEntity$$Parcelable so it
 * can pass through a Parcel. Identity for equals and hashCode comes only from the goods number and
 * name, so list lookups and hashed sets treat any two items with those same values as one item.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class GoodslistEntity{

	/**
	 * Defaults to false, and only setIsFirst changes it.
	 */
	private boolean isFirst=false;
	/**
	 * Selection state. It is left out of equals and hashCode, so toggling it does not move the
	 * item within a hashed set.
	 */
	private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }
    private String goodsWillNo;
    private String color;
	private String goodsNo;
	private String goodsName;
	private String price;
	private String price1;
	private String price2;
	private String price3;
	private String price4;
	private String price5;
	private String price6;
	private String imgUrl;
	private String sendTime;
	private String remark;
	private String authFlag;
	private String batchNumLimit;
	private int readLevel;
	private String firstOnsaleTime;
	private String goodsType;
	private int dayNum;
	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public void setGoodsWillNo(String goodsWillNo) {
		this.goodsWillNo = goodsWillNo;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getGoodsWillNo() {
		return goodsWillNo;
	}

	public String getColor() {
		return color;
	}

    public boolean isFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setAuthFlag(String authFlag) {
		this.authFlag = authFlag;
	}

	public void setBatchNumLimit(String batchNumLimit) {
		this.batchNumLimit = batchNumLimit;
	}

	public void setReadLevel(int readLevel) {
		this.readLevel = readLevel;
	}

	public void setFirstOnsaleTime(String firstOnsaleTime) {
		this.firstOnsaleTime = firstOnsaleTime;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getPrice() {
		return price;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getRemark() {
		return remark;
	}

	public String getAuthFlag() {
		return authFlag;
	}

	public String getBatchNumLimit() {
		return batchNumLimit;
	}

	public int getReadLevel() {
		return readLevel;
	}

	public String getFirstOnsaleTime() {
		return firstOnsaleTime;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public int getDayNum() {
		return dayNum;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if(obj == null){
			return false;
		}
		if(!(obj instanceof GoodslistEntity)){
			return false;
		}
		GoodslistEntity bean = (GoodslistEntity) obj;
		// Both fields must be non-null on this instance. Two distinct items with a null goods
		// number or name never compare equal, even if every field matches. Any GoodslistEntity can
		// match, including the parcelable subclass.
		return goodsNo!=null&&goodsNo.equals(bean.getGoodsNo())&&goodsName!=null&&goodsName.equals(bean.getGoodsName());
	}

	@Override
	public int hashCode() {
		// String.valueOf turns a null into the text null instead of throwing. Equal items share a
		// non-null number and name, so their hashes agree. For name A and number 1 the result is
		// 65 + 49 = 114.
		return String.valueOf(goodsName).hashCode() + String.valueOf(goodsNo).hashCode();
	}
}
