package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.AuthorityBean;
import com.torridex.ddop_seller.domain.BaseBean;

/**
 * 查看权限（等级）的返回实体
 */
public class LeveTipBean extends BaseBean<AuthorityBean> {
}
