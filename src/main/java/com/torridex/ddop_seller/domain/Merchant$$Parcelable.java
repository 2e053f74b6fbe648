package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class Merchant$$Parcelable
		extends Merchant
		implements Parcelable {

	public static final Parcelable.Creator<Merchant$$Parcelable> CREATOR = new Merchant$$Parcelable$1();

	public Merchant$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public Merchant$$Parcelable(Merchant object) {
		PGUtils.clone(object, this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
