/*
 * Makes SubAccount parcelable: the subclass can be passed wherever a SubAccount is expected, and
 * PGUtils copies, writes and reads its fields.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class SubAccount$$Parcelable extends SubAccount implements Parcelable {

    /**
     * Android locates this public static CREATOR by name when rebuilding instances.
     * createFromParcel needs data laid down by writeToParcel of this class.
     */
    public static final Parcelable.Creator<SubAccount$$Parcelable> CREATOR
            = new Parcelable.Creator<SubAccount$$Parcelable>() {
        public SubAccount$$Parcelable createFromParcel(Parcel parcel) {
            return new SubAccount$$Parcelable(parcel);
        }

        public SubAccount$$Parcelable[] newArray(int size) {
            return new SubAccount$$Parcelable[size];
        }
    };

    public SubAccount$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public SubAccount$$Parcelable(SubAccount subAccount) {
        PGUtils.clone(subAccount, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
