package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class WindowImageListBean$$Parcelable
        extends WindowImageListBean
        implements Parcelable {
	
    /**
     * Android finds this field by the exact name CREATOR when unmarshalling. Renaming it or making
     * it non-static breaks reading of parcels.
     */
    public static final Parcelable.Creator<WindowImageListBean$$Parcelable> CREATOR = new WindowImageListBean$$Parcelable$1();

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

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
