/*
 * Response wrapper with one SingleGoodsTagData. @Parcelable pairs it with a Parcel-capable
 * subclass.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class GetLabelListByGoodsNoBean {

    public String code;
    public String errorMessage;
    public SingleGoodsTagData data;

}
