package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcel calls this to rebuild wrappers. newArray returns an array of nulls of the requested
 * size.
 */
final class WindowImageListBean$$Parcelable$1 implements Parcelable.Creator<WindowImageListBean$$Parcelable> {
    @Override
    public WindowImageListBean$$Parcelable createFromParcel(Parcel parcel) {
        return new WindowImageListBean$$Parcelable(parcel);
    }

    @Override
    public WindowImageListBean$$Parcelable[] newArray(int size) {
        return new WindowImageListBean$$Parcelable[size];
    }
}
