package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcel calls this to rebuild wrappers. newArray returns an array of nulls.
 */
final class UserBean$$Parcelable$1 implements Parcelable.Creator<UserBean$$Parcelable> {
    @Override
    public UserBean$$Parcelable createFromParcel(Parcel parcel) {
        return new UserBean$$Parcelable(parcel);
    }

    @Override
    public UserBean$$Parcelable[] newArray(int size) {
        return new UserBean$$Parcelable[size];
    }
}
