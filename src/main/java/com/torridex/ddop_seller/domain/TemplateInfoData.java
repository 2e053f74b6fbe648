/*
 * Holds a template's name, type and id together with its SettingList entries.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class TemplateInfoData {
	public String templateName;
	public String type;
	public String id;
	public List<SettingList> settingList;
}
