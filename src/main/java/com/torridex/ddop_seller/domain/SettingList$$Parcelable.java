package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable form of SettingList; the second constructor fills it from a plain SettingList.
 */
public class SettingList$$Parcelable extends SettingList implements Parcelable {

    public static final Parcelable.Creator<SettingList$$Parcelable> CREATOR
            = new SettingList$$Parcelable$1();

    public SettingList$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public SettingList$$Parcelable(SettingList settingList) {
        PGUtils.clone(settingList, this);
    }

    /**
     * Zero declares that the parcelled contents hold no file descriptors.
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
