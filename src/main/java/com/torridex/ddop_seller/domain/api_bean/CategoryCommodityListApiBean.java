package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.BaseBean;

/**
 * 店铺分类商品列表的返回实体
 */
public class CategoryCommodityListApiBean extends BaseBean<CategoryCommodityListBean> {
}
