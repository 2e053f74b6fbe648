/*
 * Parcel form of SubAccountListBean: writeToParcel passes the whole bean to PGUtils.write, and the
 * Parcel constructor rebuilds it with PGUtils.read.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class SubAccountListBean$$Parcelable extends SubAccountListBean implements Parcelable {

    public static final Parcelable.Creator<SubAccountListBean$$Parcelable> CREATOR
            = new Parcelable.Creator<SubAccountListBean$$Parcelable>() {
        public SubAccountListBean$$Parcelable createFromParcel(Parcel parcel) {
            return new SubAccountListBean$$Parcelable(parcel);
        }

        public SubAccountListBean$$Parcelable[] newArray(int size) {
            return new SubAccountListBean$$Parcelable[size];
        }
    };

    public SubAccountListBean$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Fills a new parcelable bean from a plain one using PGUtils.clone; the result can then go
     * into a Parcel.
     */
    public SubAccountListBean$$Parcelable(SubAccountListBean subAccountListBean) {
        PGUtils.clone(subAccountListBean, this);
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
