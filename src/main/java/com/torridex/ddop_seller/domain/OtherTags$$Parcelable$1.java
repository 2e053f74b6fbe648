package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs OtherTags$$Parcelable.CREATOR; every read builds a new wrapper from the given Parcel.
 */
final class OtherTags$$Parcelable$1 implements Parcelable.Creator<OtherTags$$Parcelable> {

    @Override
public OtherTags$$Parcelable createFromParcel(Parcel in) {
        return new OtherTags$$Parcelable(in);
        }

@Override
public OtherTags$$Parcelable[] newArray(int size) {
        return new OtherTags$$Parcelable[size];
        }
}
