/*
 * Makes ObjectiveImageListBean passable through an Android Parcel by subclassing it and handing
 * the copying, writing and reading of its fields to PGUtils.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class ObjectiveImageListBean$$Parcelable extends ObjectiveImageListBean implements Parcelable {

    /**
     * Android looks this field up by the exact name CREATOR when unparceling, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<ObjectiveImageListBean$$Parcelable> CREATOR = new Parcelable.Creator<ObjectiveImageListBean$$Parcelable>() {
            @Override
        public ObjectiveImageListBean$$Parcelable createFromParcel(Parcel in) {
                return new ObjectiveImageListBean$$Parcelable(in);
                }

        @Override
        public ObjectiveImageListBean$$Parcelable[] newArray(int size) {
                return new ObjectiveImageListBean$$Parcelable[size];
                }
    };
    
    public ObjectiveImageListBean$$Parcelable(ObjectiveImageListBean obj) {
        PGUtils.clone(obj, this);
    }
    
    public ObjectiveImageListBean$$Parcelable(Parcel in) {
        // Reads with the same PGUtils layout that writeToParcel writes.
        PGUtils.read(this, in);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PGUtils.write(this, dest);
    }
}
