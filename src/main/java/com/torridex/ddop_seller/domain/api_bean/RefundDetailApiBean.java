package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.BaseBean;
import com.torridex.ddop_seller.domain.RefundDetailBean;

/**
 * 退款详情的返回实体
 */
public class RefundDetailApiBean extends BaseBean<RefundDetailBean> {
}
