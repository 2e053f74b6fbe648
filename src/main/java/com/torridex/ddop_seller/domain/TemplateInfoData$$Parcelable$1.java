package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcel calls this to rebuild wrappers. newArray returns an array of nulls of the given size.
 */
final class TemplateInfoData$$Parcelable$1 implements Parcelable.Creator<TemplateInfoData$$Parcelable> {
    @Override
    public TemplateInfoData$$Parcelable createFromParcel(Parcel parcel) {
        return new TemplateInfoData$$Parcelable(parcel);
    }

    @Override
    public TemplateInfoData$$Parcelable[] newArray(int size) {
        return new TemplateInfoData$$Parcelable[size];
    }
}
