/*
 * Lets an OtherTags travel in an Android Parcel by subclassing it and handing field copying,
 * writing and reading to PGUtils.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class OtherTags$$Parcelable extends OtherTags implements Parcelable {

    /**
     * Must keep the exact name CREATOR and stay public static final, since Android finds it by
     * that name when unparceling.
     */
    public static final Parcelable.Creator<OtherTags$$Parcelable> CREATOR = new Parcelable.Creator<OtherTags$$Parcelable>() {
            @Override
        public OtherTags$$Parcelable createFromParcel(Parcel in) {
                return new OtherTags$$Parcelable(in);
                }

        @Override
        public OtherTags$$Parcelable[] newArray(int size) {
                return new OtherTags$$Parcelable[size];
                }
    };
    
    public OtherTags$$Parcelable(OtherTags obj) {
        PGUtils.clone(obj, this);
    }
    
    public OtherTags$$Parcelable(Parcel in) {
        PGUtils.read(this, in);
    }
    
    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PGUtils.write(this, dest);
    }
}
