package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class ObjectiveImageListBean$$Parcelable extends ObjectiveImageListBean implements Parcelable {

    public static final Parcelable.Creator<ObjectiveImageListBean$$Parcelable> CREATOR = new ObjectiveImageListBean$$Parcelable$1();
    
    /**
     * Copies a plain bean's state into this new wrapper via PGUtils.clone.
     */
    public ObjectiveImageListBean$$Parcelable(ObjectiveImageListBean obj) {
        PGUtils.clone(obj, this);
    }
    
    public ObjectiveImageListBean$$Parcelable(Parcel in) {
        PGUtils.read(this, in);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; reads in the Parcel constructor must match this write order.
        PGUtils.write(this, dest);
    }
}
