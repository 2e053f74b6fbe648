package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcel calls this to rebuild wrappers. newArray returns an array of nulls.
 */
final class labelList$$Parcelable$1 implements Parcelable.Creator<labelList$$Parcelable> {
    @Override
    public labelList$$Parcelable createFromParcel(Parcel parcel) {
        return new labelList$$Parcelable(parcel);
    }

    @Override
    public labelList$$Parcelable[] newArray(int size) {
        return new labelList$$Parcelable[size];
    }
}
