package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android calls this through CREATOR to recreate wrappers; newArray entries are null until filled.
 */
final class SkuListBean$$Parcelable$1 implements Parcelable.Creator<SkuListBean$$Parcelable> {
    public SkuListBean$$Parcelable createFromParcel(Parcel parcel) {
        return new SkuListBean$$Parcelable(parcel);
    }

    public SkuListBean$$Parcelable[] newArray(int size) {
        return new SkuListBean$$Parcelable[size];
    }
}
