package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reached through CREATOR; createFromParcel rebuilds a wrapper, and newArray returns null slots.
 */
final class StepListBean$$Parcelable$1 implements Parcelable.Creator<StepListBean$$Parcelable> {
    public StepListBean$$Parcelable createFromParcel(Parcel parcel) {
        return new StepListBean$$Parcelable(parcel);
    }

    public StepListBean$$Parcelable[] newArray(int size) {
        return new StepListBean$$Parcelable[size];
    }
}
