package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs CREATOR. Every Parcel read builds a new wrapper through the Parcel constructor.
 */
final class DataEntity$$Parcelable$1 implements Parcelable.Creator<DataEntity$$Parcelable> {
    public DataEntity$$Parcelable createFromParcel(Parcel in) {
        return new DataEntity$$Parcelable(in);
    }

    public DataEntity$$Parcelable[] newArray(int size) {
        return new DataEntity$$Parcelable[size];
    }
}
