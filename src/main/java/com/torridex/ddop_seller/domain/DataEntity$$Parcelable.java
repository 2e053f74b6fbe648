/*
 * Lets a DataEntity travel through an Android Parcel. One constructor wraps an existing instance,
 * CREATOR rebuilds one from a Parcel, and PGUtils does all copying, writing and reading.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class DataEntity$$Parcelable
        extends DataEntity
        implements Parcelable
{

    public DataEntity$$Parcelable(DataEntity delegate)
    {
        PGUtils.clone(delegate,this);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        PGUtils.write(this, out);
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the type. It calls the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<DataEntity$$Parcelable> CREATOR = new Parcelable.Creator<DataEntity$$Parcelable>() {
        public DataEntity$$Parcelable createFromParcel(Parcel in) {
            return new DataEntity$$Parcelable(in);
        }

        public DataEntity$$Parcelable[] newArray(int size) {
            return new DataEntity$$Parcelable[size];
        }
    };


    public DataEntity$$Parcelable(Parcel in) {
        PGUtils.read(this, in);
    }
}
