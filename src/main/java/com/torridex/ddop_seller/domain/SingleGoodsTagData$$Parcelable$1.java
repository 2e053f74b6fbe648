package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android reaches this through CREATOR to recreate wrappers from a parcel; newArray slots start
 * null.
 */
final class SingleGoodsTagData$$Parcelable$1 implements Parcelable.Creator<SingleGoodsTagData$$Parcelable> {
    public SingleGoodsTagData$$Parcelable createFromParcel(Parcel parcel) {
        return new SingleGoodsTagData$$Parcelable(parcel);
    }

    public SingleGoodsTagData$$Parcelable[] newArray(int size) {
        return new SingleGoodsTagData$$Parcelable[size];
    }
}
