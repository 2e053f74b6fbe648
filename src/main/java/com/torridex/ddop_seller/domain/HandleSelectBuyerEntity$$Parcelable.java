/*
 * Parcel wrapper around HandleSelectBuyerEntity. The framework calls CREATOR.createFromParcel,
 * which runs the Parcel constructor so PGUtils.read can fill the inherited fields, while newArray
 * only allocates an empty typed array. Sending works the other way: wrap a plain entity with the
 * copy constructor, then writeToParcel hands its fields to PGUtils.write.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class HandleSelectBuyerEntity$$Parcelable
		extends HandleSelectBuyerEntity
		implements Parcelable {

	public static final Parcelable.Creator<HandleSelectBuyerEntity$$Parcelable> CREATOR = new Parcelable.Creator<HandleSelectBuyerEntity$$Parcelable>() {
		public HandleSelectBuyerEntity$$Parcelable createFromParcel(Parcel source) {
			return new HandleSelectBuyerEntity$$Parcelable(source);
		}

		public HandleSelectBuyerEntity$$Parcelable[] newArray(int size) {
			return new HandleSelectBuyerEntity$$Parcelable[size];
		}
	};

	public HandleSelectBuyerEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public HandleSelectBuyerEntity$$Parcelable(HandleSelectBuyerEntity object) {
		PGUtils.clone(object, this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
