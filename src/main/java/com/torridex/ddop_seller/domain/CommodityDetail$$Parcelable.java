/*
 * Parcelable subclass of CommodityDetail: the Parcel constructor, writeToParcel and the copy
 * constructor all delegate to PGUtils, and CREATOR lets Android rebuild instances from a Parcel.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class CommodityDetail$$Parcelable
        extends CommodityDetail
        implements android.os.Parcelable
{
    public static final Parcelable.Creator<CommodityDetail$$Parcelable> CREATOR = new Parcelable.Creator<CommodityDetail$$Parcelable>() {
        public CommodityDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new CommodityDetail$$Parcelable(parcel);
        }

        public CommodityDetail$$Parcelable[] newArray(int size) {
            return new CommodityDetail$$Parcelable[size];
        }
    };

    public CommodityDetail$$Parcelable(android.os.Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Copies a plain CommodityDetail into this wrapper, source first and target second, so an
     * existing detail can go where a Parcelable is required.
     */
    public CommodityDetail$$Parcelable(CommodityDetail commodityDetail) {
        PGUtils.clone(commodityDetail, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
