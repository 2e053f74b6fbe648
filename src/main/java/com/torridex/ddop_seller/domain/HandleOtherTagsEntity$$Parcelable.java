/*
 * Parcel wrapper for HandleOtherTagsEntity, so its list of OtherTags can cross an Android Parcel.
 * PGUtils.clone fills the wrapper from a plain instance, and PGUtils.write and PGUtils.read move
 * its fields into and out of the parcel. The static CREATOR is what the framework looks up to run
 * the reading constructor.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class HandleOtherTagsEntity$$Parcelable
		extends HandleOtherTagsEntity
		implements Parcelable {

	public static final Parcelable.Creator<HandleOtherTagsEntity$$Parcelable> CREATOR = new Parcelable.Creator<HandleOtherTagsEntity$$Parcelable>() {
		public HandleOtherTagsEntity$$Parcelable createFromParcel(Parcel source) {
			return new HandleOtherTagsEntity$$Parcelable(source);
		}

		public HandleOtherTagsEntity$$Parcelable[] newArray(int size) {
			return new HandleOtherTagsEntity$$Parcelable[size];
		}
	};

	public HandleOtherTagsEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public HandleOtherTagsEntity$$Parcelable(HandleOtherTagsEntity object) {
		PGUtils.clone(object, this);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
