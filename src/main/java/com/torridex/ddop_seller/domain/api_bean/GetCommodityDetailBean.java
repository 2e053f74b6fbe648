package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.BaseBean;
import com.torridex.ddop_seller.domain.CommodityDetail;

import java.util.List;

/**
 * 商品详情的返回实体
 */
public class GetCommodityDetailBean extends BaseBean<List<CommodityDetail>> {
}
