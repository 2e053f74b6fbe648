/*
 * Parcel form of HandleSelectAddressEntity, carrying its two area lists across an Android Parcel.
 * Because it subclasses the entity, a receiver can use the result wherever
 * HandleSelectAddressEntity is expected. The copy constructor, writeToParcel and the Parcel
 * constructor each hand the field work to PGUtils, and describeContents returns 0 to report no
 * special contents.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class HandleSelectAddressEntity$$Parcelable
		extends HandleSelectAddressEntity
		implements Parcelable {

	public static final Parcelable.Creator<HandleSelectAddressEntity$$Parcelable> CREATOR = new Parcelable.Creator<HandleSelectAddressEntity$$Parcelable>() {
		public HandleSelectAddressEntity$$Parcelable createFromParcel(Parcel source) {
			return new HandleSelectAddressEntity$$Parcelable(source);
		}

		public HandleSelectAddressEntity$$Parcelable[] newArray(int size) {
			return new HandleSelectAddressEntity$$Parcelable[size];
		}
	};

	public HandleSelectAddressEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public HandleSelectAddressEntity$$Parcelable(HandleSelectAddressEntity object) {
		PGUtils.clone(object, this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
