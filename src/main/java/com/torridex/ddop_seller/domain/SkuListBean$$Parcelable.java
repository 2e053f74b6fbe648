/*
 * Parcel form of SkuListBean: PGUtils writes and reads its fields, and the copy constructor fills
 * it from an existing SkuListBean.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class SkuListBean$$Parcelable extends SkuListBean implements Parcelable {

    public static final Parcelable.Creator<SkuListBean$$Parcelable> CREATOR
            = new Parcelable.Creator<SkuListBean$$Parcelable>() {
        public SkuListBean$$Parcelable createFromParcel(Parcel parcel) {
            return new SkuListBean$$Parcelable(parcel);
        }

        public SkuListBean$$Parcelable[] newArray(int size) {
            return new SkuListBean$$Parcelable[size];
        }
    };

    /**
     * The parcel must hold data written by writeToParcel of this same class.
     */
    public SkuListBean$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * SkuListBean.equals checks instanceof and skuNo, so a copy made here equals its source
     * whenever their skuNo values match.
     */
    public SkuListBean$$Parcelable(SkuListBean skuListBean) {
        PGUtils.clone(skuListBean, this);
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
