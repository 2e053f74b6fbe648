/*
 * Subclasses WindowImageListBean to meet Android's Parcelable contract, routing reading, writing
 * and copying through PGUtils.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class WindowImageListBean$$Parcelable
        extends WindowImageListBean
        implements Parcelable {
	
    /**
     * Android looks this up by name to rebuild instances and typed arrays, so its name and
     * modifiers are fixed.
     */
    public static final Parcelable.Creator<WindowImageListBean$$Parcelable> CREATOR = new Parcelable.Creator<WindowImageListBean$$Parcelable>() {
        @Override
        public WindowImageListBean$$Parcelable createFromParcel(Parcel parcel) {
            return new WindowImageListBean$$Parcelable(parcel);
        }

        @Override
        public WindowImageListBean$$Parcelable[] newArray(int size) {
            return new WindowImageListBean$$Parcelable[size];
        }
    };

    public WindowImageListBean$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public WindowImageListBean$$Parcelable(WindowImageListBean object) {
        PGUtils.clone(object, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. PGUtils.write decides what goes into the parcel, and that must match what
     * the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
