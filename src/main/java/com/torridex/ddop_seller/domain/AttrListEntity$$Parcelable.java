/*
 * Makes AttrListEntity usable as an Android Parcelable by subclassing it and handing every read,
 * write and copy to PGUtils.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class AttrListEntity$$Parcelable
        extends AttrListEntity
        implements android.os.Parcelable
{
    /**
     * Android finds this field by the exact name CREATOR when unparceling; createFromParcel
     * rebuilds an object through the Parcel constructor.
     */
    public static final Parcelable.Creator<AttrListEntity$$Parcelable> CREATOR = new Parcelable.Creator<AttrListEntity$$Parcelable>() {
        public AttrListEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new AttrListEntity$$Parcelable(parcel);
        }

        public AttrListEntity$$Parcelable[] newArray(int size) {
            return new AttrListEntity$$Parcelable[size];
        }
    };

    public AttrListEntity$$Parcelable(android.os.Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Wraps an existing plain entity: PGUtils.clone takes the source first and this wrapper as the
     * target.
     */
    public AttrListEntity$$Parcelable(AttrListEntity attrListEntity) {
        PGUtils.clone(attrListEntity, this);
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
