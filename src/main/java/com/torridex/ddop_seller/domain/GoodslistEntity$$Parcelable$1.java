package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class GoodslistEntity$$Parcelable$1
    implements Parcelable.Creator<GoodslistEntity$$Parcelable>{

	/**
	 * Android calls this to rebuild an object from a parcel written by writeToParcel.
	 */
	public GoodslistEntity$$Parcelable createFromParcel(Parcel source) {
		return new GoodslistEntity$$Parcelable(source);
	}

	/**
	 * Returns an array of the given size with every slot null.
	 */
	public GoodslistEntity$$Parcelable[] newArray(int size) {
		return new GoodslistEntity$$Parcelable[size];
	}

}
