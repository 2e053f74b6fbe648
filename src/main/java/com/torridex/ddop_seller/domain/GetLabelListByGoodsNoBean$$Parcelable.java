/*
 * Lets a GetLabelListByGoodsNoBean travel through an Android Parcel. CREATOR rebuilds instances
 * from a Parcel through the Parcel constructor, and PGUtils does the copying, writing and reading.
 */
package com.torridex.ddop_seller.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class GetLabelListByGoodsNoBean$$Parcelable
        extends GetLabelListByGoodsNoBean
        implements Parcelable
{

    /**
     * Lets an existing bean be used where a Parcelable is required, by handing it and this new
     * instance to PGUtils.clone.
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

    public static final Parcelable.Creator<GetLabelListByGoodsNoBean$$Parcelable> CREATOR = new Parcelable.Creator<GetLabelListByGoodsNoBean$$Parcelable>() {
        public GetLabelListByGoodsNoBean$$Parcelable createFromParcel(Parcel in) {
            return new GetLabelListByGoodsNoBean$$Parcelable(in);
        }

        public GetLabelListByGoodsNoBean$$Parcelable[] newArray(int size) {
            return new GetLabelListByGoodsNoBean$$Parcelable[size];
        }
    };


    public GetLabelListByGoodsNoBean$$Parcelable(Parcel in) {
        PGUtils.read(this, in);
    }
}
