/*
 * Makes HandleGoodsAttrsEntity passable through an Android Parcel. A sender wraps its entity with
 * the copy constructor, where PGUtils copies the fields across, and the parcel then writes it. On
 * the other side the framework finds CREATOR and calls the Parcel constructor, where PGUtils reads
 * the fields back.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class HandleGoodsAttrsEntity$$Parcelable
		extends HandleGoodsAttrsEntity
		implements Parcelable {

	public static final Parcelable.Creator<HandleGoodsAttrsEntity$$Parcelable> CREATOR = new Parcelable.Creator<HandleGoodsAttrsEntity$$Parcelable>() {
		public HandleGoodsAttrsEntity$$Parcelable createFromParcel(Parcel source) {
			return new HandleGoodsAttrsEntity$$Parcelable(source);
		}

		public HandleGoodsAttrsEntity$$Parcelable[] newArray(int size) {
			return new HandleGoodsAttrsEntity$$Parcelable[size];
		}
	};

	public HandleGoodsAttrsEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public HandleGoodsAttrsEntity$$Parcelable(HandleGoodsAttrsEntity object) {
		PGUtils.clone(object, this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
