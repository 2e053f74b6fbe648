package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class HandleSelectAddressEntity$$Parcelable$1
    implements Parcelable.Creator<HandleSelectAddressEntity$$Parcelable>{

	/**
	 * Android calls this to rebuild an object from a parcel written by writeToParcel.
	 */
	public HandleSelectAddressEntity$$Parcelable createFromParcel(Parcel source) {
		return new HandleSelectAddressEntity$$Parcelable(source);
	}

	/**
	 * Returns an array of the given size, with every slot starting as null.
	 */
	public HandleSelectAddressEntity$$Parcelable[] newArray(int size) {
		return new HandleSelectAddressEntity$$Parcelable[size];
	}

}
