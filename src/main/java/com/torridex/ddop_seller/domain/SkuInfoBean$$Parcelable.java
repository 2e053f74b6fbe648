/*
 * Wraps SkuInfoBean for Parcel transport: writeToParcel hands the fields to PGUtils.write, and the
 * Parcel constructor refills a fresh instance with PGUtils.read.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class SkuInfoBean$$Parcelable extends SkuInfoBean implements Parcelable {

    /**
     * Android looks up this public static CREATOR field by name. newArray only allocates the
     * array, so every slot starts null.
     */
    public static final Parcelable.Creator<SkuInfoBean$$Parcelable> CREATOR
            = new Parcelable.Creator<SkuInfoBean$$Parcelable>() {
        public SkuInfoBean$$Parcelable createFromParcel(Parcel parcel) {
            return new SkuInfoBean$$Parcelable(parcel);
        }

        public SkuInfoBean$$Parcelable[] newArray(int size) {
            return new SkuInfoBean$$Parcelable[size];
        }
    };

    public SkuInfoBean$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public SkuInfoBean$$Parcelable(SkuInfoBean skuInfoBean) {
        PGUtils.clone(skuInfoBean, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
