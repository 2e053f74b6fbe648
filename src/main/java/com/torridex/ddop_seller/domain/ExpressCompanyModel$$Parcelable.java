/*
 * Makes ExpressCompanyModel passable in Android Parcels by subclassing it and delegating every
 * field copy to PGUtils. One constructor reads a Parcel into the new object, the other clones an
 * existing model, and writeToParcel writes the fields out. Reading and writing both go through
 * PGUtils, which keeps the field order the same on both sides.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class ExpressCompanyModel$$Parcelable extends ExpressCompanyModel implements Parcelable {

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the type.
     */
    public static final Parcelable.Creator<ExpressCompanyModel$$Parcelable> CREATOR
            = new Parcelable.Creator<ExpressCompanyModel$$Parcelable>() {
        /**
         * Android calls this via CREATOR to rebuild wrappers; newArray hands back null entries.
         */
        public ExpressCompanyModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ExpressCompanyModel$$Parcelable(parcel);
        }

        public ExpressCompanyModel$$Parcelable[] newArray(int size) {
            return new ExpressCompanyModel$$Parcelable[size];
        }
    };

    public ExpressCompanyModel$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public ExpressCompanyModel$$Parcelable(ExpressCompanyModel model) {
        // Copies a plain model's fields into this subclass so that it can be written to a Parcel.
        PGUtils.clone(model, this);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
