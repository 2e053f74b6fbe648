package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for BrandList$$Parcelable, which rebuilds single instances and typed arrays from a
 * Parcel.
 */
final class BrandList$$Parcelable$1 implements Parcelable.Creator<BrandList$$Parcelable> {
    public BrandList$$Parcelable createFromParcel(Parcel parcel) {
        return new BrandList$$Parcelable(parcel);
    }

    public BrandList$$Parcelable[] newArray(int size) {
        return new BrandList$$Parcelable[size];
    }
}
