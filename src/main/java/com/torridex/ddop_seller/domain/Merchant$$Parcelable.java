/*
 * Parcel wrapper for Merchant. The copy constructor lets PGUtils copy a Merchant's fields into
 * this subclass, and writeToParcel sends them. CREATOR, which the framework finds, rebuilds an
 * instance through the Parcel constructor.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class Merchant$$Parcelable
		extends Merchant
		implements Parcelable {

	public static final Parcelable.Creator<Merchant$$Parcelable> CREATOR = new Parcelable.Creator<Merchant$$Parcelable>() {
		public Merchant$$Parcelable createFromParcel(Parcel source) {
			return new Merchant$$Parcelable(source);
		}

		public Merchant$$Parcelable[] newArray(int size) {
			return new Merchant$$Parcelable[size];
		}
	};

	public Merchant$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public Merchant$$Parcelable(Merchant object) {
		PGUtils.clone(object, this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
