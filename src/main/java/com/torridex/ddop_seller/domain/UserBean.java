/*
 * Holds one merchant's profile as strings: name and level, operating status and close window,
 * batch limits, contact details, province, city and county codes with names, category and images.
 * clone makes a shallow copy, toString renders most fields for logs, and username is the one field
 * that also has a getter and a setter.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class UserBean implements Cloneable {
	public String merchantNo;
	public String merchantName;
	public String level;//等级
	public String pictureUrl;
	public String operateStatus;
	public String merchantStatus;
	public String closeStartTime;
	public String closeEndTime;
	public String batchAmountFlag;
	public String batchNumFlag;
	public String batchAmountLimit;
	public String batchNumLimit;
	public String monthIntegralNum;
	public String mobilePhone;
	public String telephone;
	public String wechatNo;
	public String stallNo;
	public String description;
	public String downloadNum;
	public String shopkeeper;
	public String identityNo;
	public String provinceNo;
	public String provinceName;
	public String cityNo;
	public String cityName;
	public String countyNo;
	public String countyName;
	public String detailAddress;
	public String categoryNo;
	public String categoryName;
	public String iconUrl;
	public String sex;
	public String isMaster;
	public String downloadLimit7;
	public String username;
	public String contractNo;
	
	/**
	 * Object.clone copies every field into a new object of the same runtime class, so cloning a
	 * UserBean$$Parcelable yields a UserBean$$Parcelable. The copy shares the same String
	 * references, and strings can't change. If cloning throws, the stack trace is printed and null
	 * is returned, and callers must cast the Object result.
	 */
	@Override
	public Object clone() {
		Object object = null;
		try {
			object = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return object;
	}
	/**
	 * Each value is wrapped in quotes, so a null field shows as 'null'. categoryNo, categoryName,
	 * iconUrl and username are left out of the output.
	 */
	@Override
	public String toString() {
		return "UserBean{" +
				"merchantNo='" + merchantNo + '\'' +
				", merchantName='" + merchantName + '\'' +
				", level='" + level + '\'' +
				", pictureUrl='" + pictureUrl + '\'' +
				", operateStatus='" + operateStatus + '\'' +
				", merchantStatus='" + merchantStatus + '\'' +
				", closeStartTime='" + closeStartTime + '\'' +
				", closeEndTime='" + closeEndTime + '\'' +
				", batchAmountFlag='" + batchAmountFlag + '\'' +
				", batchNumFlag='" + batchNumFlag + '\'' +
				", batchAmountLimit='" + batchAmountLimit + '\'' +
				", batchNumLimit='" + batchNumLimit + '\'' +
				", monthIntegralNum='" + monthIntegralNum + '\'' +
				", mobilePhone='" + mobilePhone + '\'' +
				", telephone='" + telephone + '\'' +
				", wechatNo='" + wechatNo + '\'' +
				", stallNo='" + stallNo + '\'' +
				", description='" + description + '\'' +
				", downloadNum='" + downloadNum + '\'' +
				", shopkeeper='" + shopkeeper + '\'' +
				", identityNo='" + identityNo + '\'' +
				", provinceNo='" + provinceNo + '\'' +
				", provinceName='" + provinceName + '\'' +
				", cityNo='" + cityNo + '\'' +
				", cityName='" + cityName + '\'' +
				", countyNo='" + countyNo + '\'' +
				", countyName='" + countyName + '\'' +
				", detailAddress='" + detailAddress + '\'' +
				", contractNo='" + contractNo + '\'' +
				", sex='" + sex + '\'' +
				", isMaster='" + isMaster + '\'' +
				", downloadLimit7='" + downloadLimit7 + '\'' +
				'}';
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
}
