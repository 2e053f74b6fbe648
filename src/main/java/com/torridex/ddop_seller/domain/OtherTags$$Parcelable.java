package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class OtherTags$$Parcelable extends OtherTags implements Parcelable {

    public static final Parcelable.Creator<OtherTags$$Parcelable> CREATOR = new OtherTags$$Parcelable$1();
    
    /**
     * Copies a plain OtherTags into this new wrapper through PGUtils.clone.
     */
    public OtherTags$$Parcelable(OtherTags obj) {
        PGUtils.clone(obj, this);
    }
    
    public OtherTags$$Parcelable(Parcel in) {
        PGUtils.read(this, in);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; the Parcel constructor must read back in this write order.
        PGUtils.write(this, dest);
    }
}
