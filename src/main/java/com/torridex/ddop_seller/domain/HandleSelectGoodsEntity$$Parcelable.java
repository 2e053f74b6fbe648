/*
 * Adds Android parcel support to HandleSelectGoodsEntity, whose list holds GoodslistEntity items.
 * Writing and reading are both delegated to PGUtils, so this class has no per-field code. The copy
 * constructor turns a plain entity into this parcelable subclass before it is written, and CREATOR
 * restores it on arrival.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class HandleSelectGoodsEntity$$Parcelable
		extends HandleSelectGoodsEntity
		implements Parcelable {

	public static final Parcelable.Creator<HandleSelectGoodsEntity$$Parcelable> CREATOR = new Parcelable.Creator<HandleSelectGoodsEntity$$Parcelable>() {
		public HandleSelectGoodsEntity$$Parcelable createFromParcel(Parcel source) {
			return new HandleSelectGoodsEntity$$Parcelable(source);
		}

		public HandleSelectGoodsEntity$$Parcelable[] newArray(int size) {
			return new HandleSelectGoodsEntity$$Parcelable[size];
		}
	};

	public HandleSelectGoodsEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public HandleSelectGoodsEntity$$Parcelable(HandleSelectGoodsEntity object) {
		PGUtils.clone(object, this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
