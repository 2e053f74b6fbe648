package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used through CREATOR to rebuild list wrappers from a parcel; newArray leaves every slot null.
 */
final class SubAccountListBean$$Parcelable$1 implements Parcelable.Creator<SubAccountListBean$$Parcelable> {
    public SubAccountListBean$$Parcelable createFromParcel(Parcel parcel) {
        return new SubAccountListBean$$Parcelable(parcel);
    }

    public SubAccountListBean$$Parcelable[] newArray(int size) {
        return new SubAccountListBean$$Parcelable[size];
    }
}
