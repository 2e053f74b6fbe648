package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android calls this via CREATOR to rebuild wrappers; newArray hands back null entries.
 */
final class ExpressCompanyModel$$Parcelable$1 implements Parcelable.Creator<ExpressCompanyModel$$Parcelable> {
    public ExpressCompanyModel$$Parcelable createFromParcel(Parcel parcel) {
        return new ExpressCompanyModel$$Parcelable(parcel);
    }

    public ExpressCompanyModel$$Parcelable[] newArray(int size) {
        return new ExpressCompanyModel$$Parcelable[size];
    }
}
