package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used through CREATOR; createFromParcel rebuilds a wrapper, and newArray returns an array of
 * nulls.
 */
final class SettingList$$Parcelable$1 implements Parcelable.Creator<SettingList$$Parcelable> {
    public SettingList$$Parcelable createFromParcel(Parcel parcel) {
        return new SettingList$$Parcelable(parcel);
    }

    public SettingList$$Parcelable[] newArray(int size) {
        return new SettingList$$Parcelable[size];
    }
}
