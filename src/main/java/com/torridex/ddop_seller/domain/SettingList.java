/*
 * Holds an express area with its template, front and after weight, quantity and freight, a default
 * flag and a sort value, all as strings. @Parcelable pairs it with SettingList$$Parcelable.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class SettingList {

    public String id;
    public String expressArea;
    public String expressAreaId;
    public String templateId;
    public String frontWeight;
    public String frontQuantity;
    public String frontFreight;
    public String afterWeight;
    public String afterQuantity;
    public String afterFreight;
    public String isDefault;
    public String sort;
}
