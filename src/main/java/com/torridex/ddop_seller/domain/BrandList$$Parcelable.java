/*
 * Subclasses BrandList to make it an Android Parcelable, delegating reading, writing and copying
 * to PGUtils; it declares no fields, so all state it carries is inherited from BrandList.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class BrandList$$Parcelable
        extends BrandList
        implements android.os.Parcelable
{
    /**
     * Must stay public, static and named CREATOR, since Android finds it by that name to rebuild
     * instances.
     */
    public static final Parcelable.Creator<BrandList$$Parcelable> CREATOR = new Parcelable.Creator<BrandList$$Parcelable>() {
        public BrandList$$Parcelable createFromParcel(Parcel parcel) {
            return new BrandList$$Parcelable(parcel);
        }

        public BrandList$$Parcelable[] newArray(int size) {
            return new BrandList$$Parcelable[size];
        }
    };

    public BrandList$$Parcelable(android.os.Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public BrandList$$Parcelable(BrandList brandList) {
        PGUtils.clone(brandList, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
