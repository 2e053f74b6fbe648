package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.BaseBean;
import com.zennoro.districtpicker.AreaListInfoBean;

/**
 * 地区列表的返回实体
 */
public class AreaListApiBean extends BaseBean<AreaListInfoBean> {
}
