/*
 * Lets SettingList travel in a Parcel. As a subclass it stands in for SettingList, and PGUtils
 * writes its fields in writeToParcel and reads them back in the Parcel constructor.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class SettingList$$Parcelable extends SettingList implements Parcelable {

    public static final Parcelable.Creator<SettingList$$Parcelable> CREATOR
            = new Parcelable.Creator<SettingList$$Parcelable>() {
        public SettingList$$Parcelable createFromParcel(Parcel parcel) {
            return new SettingList$$Parcelable(parcel);
        }

        public SettingList$$Parcelable[] newArray(int size) {
            return new SettingList$$Parcelable[size];
        }
    };

    public SettingList$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    /**
     * Builds the parcelable form from a plain SettingList by copying its fields with
     * PGUtils.clone.
     */
    public SettingList$$Parcelable(SettingList settingList) {
        PGUtils.clone(settingList, this);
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
