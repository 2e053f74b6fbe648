package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.BaseBean;
import com.torridex.ddop_seller.domain.OrderRecordDataBean;

/**
 * 订单记录的返回实体
 */
public class OrderRecordApiBean extends BaseBean<OrderRecordDataBean> {
}
