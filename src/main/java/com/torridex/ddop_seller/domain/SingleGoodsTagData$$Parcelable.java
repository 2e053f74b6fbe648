/*
 * Carries SingleGoodsTagData across Parcels, and because the subclass is a SingleGoodsTagData, a
 * receiver can use it directly after createFromParcel. PGUtils does the field work in both
 * directions. Parcel data holds no field names, so a parcel must be read back by the class that
 * wrote it.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class SingleGoodsTagData$$Parcelable extends SingleGoodsTagData implements Parcelable {

    public static final Parcelable.Creator<SingleGoodsTagData$$Parcelable> CREATOR
            = new Parcelable.Creator<SingleGoodsTagData$$Parcelable>() {
        public SingleGoodsTagData$$Parcelable createFromParcel(Parcel parcel) {
            return new SingleGoodsTagData$$Parcelable(parcel);
        }

        public SingleGoodsTagData$$Parcelable[] newArray(int size) {
            return new SingleGoodsTagData$$Parcelable[size];
        }
    };

    public SingleGoodsTagData$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public SingleGoodsTagData$$Parcelable(SingleGoodsTagData singleGoodsTagData) {
        PGUtils.clone(singleGoodsTagData, this);
    }

    @Override
    public int describeContents() {
        // Zero signals that the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
