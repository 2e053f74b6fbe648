/*
 * Lets RecommendBuyerModel travel through Android Parcels. The subclass can be used wherever the
 * model is expected, the copy constructor fills it from a plain model, and PGUtils moves the
 * fields to and from the parcel.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class RecommendBuyerModel$$Parcelable extends RecommendBuyerModel implements Parcelable {

    /**
     * Android looks up this public static field named CREATOR when unmarshalling. Parcel data
     * carries no field names, so createFromParcel must read a parcel written by this class's
     * writeToParcel.
     */
    public static final Parcelable.Creator<RecommendBuyerModel$$Parcelable> CREATOR
            = new Parcelable.Creator<RecommendBuyerModel$$Parcelable>() {
        public RecommendBuyerModel$$Parcelable createFromParcel(Parcel parcel) {
            return new RecommendBuyerModel$$Parcelable(parcel);
        }

        public RecommendBuyerModel$$Parcelable[] newArray(int size) {
            return new RecommendBuyerModel$$Parcelable[size];
        }
    };

    public RecommendBuyerModel$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public RecommendBuyerModel$$Parcelable(RecommendBuyerModel recommendBuyerModel) {
        PGUtils.clone(recommendBuyerModel, this);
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
