package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable form of SingleGoodsTagData; reading and writing both go through PGUtils, so they stay
 * matched.
 */
public class SingleGoodsTagData$$Parcelable extends SingleGoodsTagData implements Parcelable {

    /**
     * The field must keep the name CREATOR, because Android finds it by that name.
     */
    public static final Parcelable.Creator<SingleGoodsTagData$$Parcelable> CREATOR
            = new SingleGoodsTagData$$Parcelable$1();

    public SingleGoodsTagData$$Parcelable(Parcel parcel) {
        PGUtils.read(this, parcel);
    }

    public SingleGoodsTagData$$Parcelable(SingleGoodsTagData singleGoodsTagData) {
        PGUtils.clone(singleGoodsTagData, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PGUtils.write(this, parcel);
    }
}
