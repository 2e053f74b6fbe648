package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Backs CREATOR. createFromParcel builds through the Parcel constructor, and newArray returns an
 * array of nulls of the given size.
 */
final class GetLabelListByGoodsNoBean$$Parcelable$1 implements Parcelable.Creator<GetLabelListByGoodsNoBean$$Parcelable> {
    public GetLabelListByGoodsNoBean$$Parcelable createFromParcel(Parcel in) {
        return new GetLabelListByGoodsNoBean$$Parcelable(in);
    }

    public GetLabelListByGoodsNoBean$$Parcelable[] newArray(int size) {
        return new GetLabelListByGoodsNoBean$$Parcelable[size];
    }
}
