package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class HandleGoodsAttrsEntity$$Parcelable$1
    implements Parcelable.Creator<HandleGoodsAttrsEntity$$Parcelable>{

	/**
	 * Android calls this to rebuild an object from a parcel written by writeToParcel.
	 */
	public HandleGoodsAttrsEntity$$Parcelable createFromParcel(Parcel source) {
		return new HandleGoodsAttrsEntity$$Parcelable(source);
	}

	/**
	 * Returns an array of the given size with every slot null.
	 */
	public HandleGoodsAttrsEntity$$Parcelable[] newArray(int size) {
		return new HandleGoodsAttrsEntity$$Parcelable[size];
	}

}
