/*
 * One page of a shop category's goods, in the public goodslist.
 */
package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.CommodityBean;

import java.util.List;

/**
 * 店铺分类商品列表的一页
 */
public class CategoryCommodityListBean {
    public List<CommodityBean> goodslist;
}
