package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reached through CREATOR; createFromParcel rebuilds a wrapper, and newArray returns null slots.
 */
final class SkuInfoBean$$Parcelable$1 implements Parcelable.Creator<SkuInfoBean$$Parcelable> {
    public SkuInfoBean$$Parcelable createFromParcel(Parcel parcel) {
        return new SkuInfoBean$$Parcelable(parcel);
    }

    public SkuInfoBean$$Parcelable[] newArray(int size) {
        return new SkuInfoBean$$Parcelable[size];
    }
}
