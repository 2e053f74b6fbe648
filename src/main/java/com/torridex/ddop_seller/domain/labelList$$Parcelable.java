/*
 * Parcelable subclass of labelList that hands reading, writing and copying to PGUtils.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class labelList$$Parcelable
        extends labelList
        implements Parcelable {
	
    public static final Parcelable.Creator<labelList$$Parcelable> CREATOR = new Parcelable.Creator<labelList$$Parcelable>() {
        @Override
        public labelList$$Parcelable createFromParcel(Parcel parcel) {
            return new labelList$$Parcelable(parcel);
        }

        @Override
        public labelList$$Parcelable[] newArray(int size) {
            return new labelList$$Parcelable[size];
        }
    };

    /**
     * Called by CREATOR.createFromParcel. The parcel's read position must sit at the start of what
     * writeToParcel wrote.
     */
    public labelList$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public labelList$$Parcelable(labelList object) {
        PGUtils.clone(object, this);
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
