package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class GetLabelListByGoodsNoBean$$Parcelable
        extends GetLabelListByGoodsNoBean
        implements Parcelable
{

    /**
     * Takes its state from the delegate through PGUtils.clone, so a plain bean can be wrapped
     * before it goes into a Parcel.
     */
    public GetLabelListByGoodsNoBean$$Parcelable(GetLabelListByGoodsNoBean delegate)
    {
        PGUtils.clone(delegate,this);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        PGUtils.write(this, out);
    }

    public static final Parcelable.Creator<GetLabelListByGoodsNoBean$$Parcelable> CREATOR = new GetLabelListByGoodsNoBean$$Parcelable$1();


    public GetLabelListByGoodsNoBean$$Parcelable(Parcel in) {
        PGUtils.read(this, in);
    }
}
