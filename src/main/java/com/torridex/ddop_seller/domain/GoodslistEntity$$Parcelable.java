/*
 * Wraps GoodslistEntity in Android's Parcelable contract so a goods item can travel in a Parcel.
 * The copy constructor fills this subclass from a plain entity through PGUtils.clone,
 * writeToParcel hands it to PGUtils.write, and CREATOR rebuilds it on the receiving side through
 * PGUtils.read.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class GoodslistEntity$$Parcelable
		extends GoodslistEntity
		implements Parcelable {

	public static final Parcelable.Creator<GoodslistEntity$$Parcelable> CREATOR = new Parcelable.Creator<GoodslistEntity$$Parcelable>() {
		public GoodslistEntity$$Parcelable createFromParcel(Parcel source) {
			return new GoodslistEntity$$Parcelable(source);
		}

		public GoodslistEntity$$Parcelable[] newArray(int size) {
			return new GoodslistEntity$$Parcelable[size];
		}
	};

	public GoodslistEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public GoodslistEntity$$Parcelable(GoodslistEntity object) {
		PGUtils.clone(object, this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
