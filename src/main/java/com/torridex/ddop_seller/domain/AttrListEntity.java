/*
 * Attribute record with a name, a text value and an int id that defaults to 0.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

@Parcelable
public class AttrListEntity {
    /**
     * attrName : 尺码
     * attrValText :
     */

    public String attrName;
    public String attrValText;

    public int id;
}
