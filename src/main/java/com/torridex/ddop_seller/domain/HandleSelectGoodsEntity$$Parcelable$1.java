package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class HandleSelectGoodsEntity$$Parcelable$1
    implements Parcelable.Creator<HandleSelectGoodsEntity$$Parcelable>{

	/**
	 * Android calls this to rebuild an object from a parcel written by writeToParcel.
	 */
	public HandleSelectGoodsEntity$$Parcelable createFromParcel(Parcel source) {
		return new HandleSelectGoodsEntity$$Parcelable(source);
	}

	/**
	 * Returns an array of the given size with every slot null.
	 */
	public HandleSelectGoodsEntity$$Parcelable[] newArray(int size) {
		return new HandleSelectGoodsEntity$$Parcelable[size];
	}

}
