/*
 * Moves StepListBean through Parcels: the Parcel constructor restores the fields with PGUtils.read
 * and writeToParcel stores them with PGUtils.write. A parcel must therefore be read back by this
 * same class.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class StepListBean$$Parcelable extends StepListBean implements Parcelable {

    public static final Parcelable.Creator<StepListBean$$Parcelable> CREATOR
            = new Parcelable.Creator<StepListBean$$Parcelable>() {
        public StepListBean$$Parcelable createFromParcel(Parcel parcel) {
            return new StepListBean$$Parcelable(parcel);
        }

        public StepListBean$$Parcelable[] newArray(int size) {
            return new StepListBean$$Parcelable[size];
        }
    };

    public StepListBean$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Copies an existing StepListBean's fields into a new parcelable instance via PGUtils.clone,
     * ready to be written to a Parcel.
     */
    public StepListBean$$Parcelable(StepListBean stepListBean) {
        PGUtils.clone(stepListBean, this);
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
