package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for CommodityDetail$$Parcelable, which rebuilds single instances and typed arrays from a
 * Parcel.
 */
final class CommodityDetail$$Parcelable$1 implements Parcelable.Creator<CommodityDetail$$Parcelable> {
    public CommodityDetail$$Parcelable createFromParcel(Parcel parcel) {
        return new CommodityDetail$$Parcelable(parcel);
    }

    public CommodityDetail$$Parcelable[] newArray(int size) {
        return new CommodityDetail$$Parcelable[size];
    }
}
