package com.torridex.ddop_seller.domain.api_bean;

import com.torridex.ddop_seller.domain.BaseBean;
import com.torridex.ddop_seller.domain.GetDownloadInfoBean;

/**
 * 图片包下载信息的返回实体
 */
public class GetDownloadInfoApiBean extends BaseBean<GetDownloadInfoBean> {
}
