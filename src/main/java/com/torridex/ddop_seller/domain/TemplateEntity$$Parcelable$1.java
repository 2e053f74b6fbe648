package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcel calls this to rebuild wrappers. newArray returns an array of nulls of the given size.
 */
final class TemplateEntity$$Parcelable$1 implements Parcelable.Creator<TemplateEntity$$Parcelable> {
    @Override
    public TemplateEntity$$Parcelable createFromParcel(Parcel parcel) {
        return new TemplateEntity$$Parcelable(parcel);
    }

    @Override
    public TemplateEntity$$Parcelable[] newArray(int size) {
        return new TemplateEntity$$Parcelable[size];
    }
}
