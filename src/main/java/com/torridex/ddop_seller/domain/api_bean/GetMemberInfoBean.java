package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.BaseBean;
import com.torridex.ddop_seller.domain.UserBean;

/**
 * 商户信息的返回实体
 */
public class GetMemberInfoBean extends BaseBean<UserBean> {
}
