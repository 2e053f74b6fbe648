package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

/**
 * Passed between Android components through BrandList$$Parcelable, which copies these fields.
 */
@Parcelable
public class BrandList {
    /**
     * brandNo : BrandNo
     * cnName : CnName
     * enName : EnName
     */

    public String brandNo;
    public String cnName;
    public String enName;
}
