package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android calls this via CREATOR to rebuild wrappers; newArray hands back null entries.
 */
final class SubAccount$$Parcelable$1 implements Parcelable.Creator<SubAccount$$Parcelable> {
    public SubAccount$$Parcelable createFromParcel(Parcel parcel) {
        return new SubAccount$$Parcelable(parcel);
    }

    public SubAccount$$Parcelable[] newArray(int size) {
        return new SubAccount$$Parcelable[size];
    }
}
