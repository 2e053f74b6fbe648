package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the CREATOR for AttrListEntity$$Parcelable, which Android uses to rebuild single instances
 * and typed arrays from a Parcel.
 */
final class AttrListEntity$$Parcelable$1 implements Parcelable.Creator<AttrListEntity$$Parcelable> {
    public AttrListEntity$$Parcelable createFromParcel(Parcel parcel) {
        return new AttrListEntity$$Parcelable(parcel);
    }

    public AttrListEntity$$Parcelable[] newArray(int size) {
        return new AttrListEntity$$Parcelable[size];
    }
}
