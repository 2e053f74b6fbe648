package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class Merchant$$Parcelable$1
    implements Parcelable.Creator<Merchant$$Parcelable>{

	public Merchant$$Parcelable createFromParcel(Parcel source) {
		return new Merchant$$Parcelable(source);
	}

	public Merchant$$Parcelable[] newArray(int size) {
		return new Merchant$$Parcelable[size];
	}

}
