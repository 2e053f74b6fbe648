/*
 * Parcelable form of UserBean: the Parcel constructor fills fields through PGUtils.read and
 * writeToParcel emits them through PGUtils.write, so the two must agree on layout.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class UserBean$$Parcelable
        extends UserBean
        implements Parcelable {
	
    public static final Parcelable.Creator<UserBean$$Parcelable> CREATOR = new Parcelable.Creator<UserBean$$Parcelable>() {
        @Override
        public UserBean$$Parcelable createFromParcel(Parcel parcel) {
            return new UserBean$$Parcelable(parcel);
        }

        @Override
        public UserBean$$Parcelable[] newArray(int size) {
            return new UserBean$$Parcelable[size];
        }
    };

    public UserBean$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Turns a plain UserBean into one that can be written to a Parcel, by copying its fields
     * through PGUtils.clone.
     */
    public UserBean$$Parcelable(UserBean object) {
        PGUtils.clone(object, this);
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
