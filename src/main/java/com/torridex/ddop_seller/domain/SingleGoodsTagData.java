package com.torridex.ddop_seller.domain;

import com.baoyz.pg.Parcelable;

import java.util.List;

@Parcelable
public class SingleGoodsTagData {

    /**
     * fixed Required (listObject) - 固定标签
     *
     * tagName Required (string) - 标签名称
     *
     * imgId Required (string) - 图标id
     *
     * imgUrl Required (string) - 图标URL
     *
     * other Required (listObject) - 其他标签
     *
     * tagName Required (string) - 标签名称
     *
     * imgId Required (string) - 图标id
     *
     * imgUrl Required (string) - 图标URL
     *
     * tagFlag Required (string) - 标签类型
     */

    public List<FixedTags> fixed;
    /**
     * Per the listing above, only entries of other carry tagFlag; both lists share tagName, imgId
     * and imgUrl.
     */
    public List<OtherTags> other;
    public String totalCount;
}
