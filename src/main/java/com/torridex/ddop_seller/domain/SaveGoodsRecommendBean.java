package com.torridex.ddop_seller.domain;

import java.util.List;

public class SaveGoodsRecommendBean {

    /**
     * code (string) - 返回码
     *
     * errorMessage (string) - 错误信息
     *
     * data (listObject) - 数据信息
     *
     * goodsNo Required (string) - 宝贝编号
     *
     * result Required (string) - 执行结果
     */
    public String code;
    public String errorMessage;
    /**
     * Per the listing above, each entry carries a goodsNo and its result.
     */
    public List<GoodsRecommend> data;
}
