package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android calls this through CREATOR to rebuild wrappers from a parcel; newArray leaves every slot
 * null.
 */
final class RecommendBuyerModel$$Parcelable$1 implements Parcelable.Creator<RecommendBuyerModel$$Parcelable> {
    public RecommendBuyerModel$$Parcelable createFromParcel(Parcel parcel) {
        return new RecommendBuyerModel$$Parcelable(parcel);
    }

    public RecommendBuyerModel$$Parcelable[] newArray(int size) {
        return new RecommendBuyerModel$$Parcelable[size];
    }
}
