/*
 * Lets TemplateInfoData pass through an Android Parcel by subclassing it and handing reads, writes
 * and copies to PGUtils.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class TemplateInfoData$$Parcelable
        extends TemplateInfoData
        implements Parcelable {
	
    public static final Parcelable.Creator<TemplateInfoData$$Parcelable> CREATOR = new Parcelable.Creator<TemplateInfoData$$Parcelable>() {
        @Override
        public TemplateInfoData$$Parcelable createFromParcel(Parcel parcel) {
            return new TemplateInfoData$$Parcelable(parcel);
        }

        @Override
        public TemplateInfoData$$Parcelable[] newArray(int size) {
            return new TemplateInfoData$$Parcelable[size];
        }
    };

    public TemplateInfoData$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Copies a plain TemplateInfoData into this parcelable subclass, so an instance built
     * elsewhere can be put into an Intent or Bundle.
     */
    public TemplateInfoData$$Parcelable(TemplateInfoData object) {
        PGUtils.clone(object, this);
    }

    /**
     * Returning 0 tells Android that the parcel carries no file descriptors.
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
