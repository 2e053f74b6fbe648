/*
 * Makes TemplateEntity an Android Parcelable by subclassing it, with PGUtils doing all of the
 * field transfer: the Parcel constructor reads, writeToParcel writes, and the TemplateEntity
 * constructor copies a plain instance into a parcelable one.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class TemplateEntity$$Parcelable
        extends TemplateEntity
        implements Parcelable {
	
    /**
     * Android finds this factory by the exact name CREATOR, so it must stay public and static.
     */
    public static final Parcelable.Creator<TemplateEntity$$Parcelable> CREATOR = new Parcelable.Creator<TemplateEntity$$Parcelable>() {
        @Override
        public TemplateEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new TemplateEntity$$Parcelable(parcel);
        }

        @Override
        public TemplateEntity$$Parcelable[] newArray(int size) {
            return new TemplateEntity$$Parcelable[size];
        }
    };

    public TemplateEntity$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public TemplateEntity$$Parcelable(TemplateEntity object) {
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
