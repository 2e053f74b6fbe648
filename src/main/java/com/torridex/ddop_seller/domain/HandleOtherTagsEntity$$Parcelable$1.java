package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class HandleOtherTagsEntity$$Parcelable$1
    implements Parcelable.Creator<HandleOtherTagsEntity$$Parcelable>{

	/**
	 * Android calls this to rebuild an object from a parcel written by writeToParcel.
	 */
	public HandleOtherTagsEntity$$Parcelable createFromParcel(Parcel source) {
		return new HandleOtherTagsEntity$$Parcelable(source);
	}

	/**
	 * Returns an array of the given size with every slot null.
	 */
	public HandleOtherTagsEntity$$Parcelable[] newArray(int size) {
		return new HandleOtherTagsEntity$$Parcelable[size];
	}

}
