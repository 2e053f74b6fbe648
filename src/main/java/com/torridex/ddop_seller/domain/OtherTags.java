/*
 * Holds a label category name and its list of labelList entries.
 */
package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class OtherTags {
    public String labelCategory;
    public List<labelList> list; //数据类型又是分类

}
