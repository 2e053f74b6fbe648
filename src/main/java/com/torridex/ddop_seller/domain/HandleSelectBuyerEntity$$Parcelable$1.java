package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class HandleSelectBuyerEntity$$Parcelable$1
    implements Parcelable.Creator<HandleSelectBuyerEntity$$Parcelable>{

	/**
	 * Android calls this to rebuild an object from a parcel written by writeToParcel.
	 */
	public HandleSelectBuyerEntity$$Parcelable createFromParcel(Parcel source) {
		return new HandleSelectBuyerEntity$$Parcelable(source);
	}

	/**
	 * Returns an array of the given size with every slot null.
	 */
	public HandleSelectBuyerEntity$$Parcelable[] newArray(int size) {
		return new HandleSelectBuyerEntity$$Parcelable[size];
	}

}
