package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs CREATOR; each read builds a new wrapper from the given Parcel.
 */
final class ObjectiveImageListBean$$Parcelable$1 implements Parcelable.Creator<ObjectiveImageListBean$$Parcelable> {

    @Override
public ObjectiveImageListBean$$Parcelable createFromParcel(Parcel in) {
        return new ObjectiveImageListBean$$Parcelable(in);
        }

@Override
public ObjectiveImageListBean$$Parcelable[] newArray(int size) {
        // Slots of the returned array start out null.
        return new ObjectiveImageListBean$$Parcelable[size];
        }
}
