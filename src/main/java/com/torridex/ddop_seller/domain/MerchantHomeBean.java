/*
 * Merchant summary response: a code, an errorMessage, and a MerchantDatas block of order, goods,
 * message and picture counts.
 */
package com.torridex.ddop_seller.domain;

public class MerchantHomeBean {
    public String code;
    public String errorMessage;
    public MerchantDatas data;
    /**
     * Every count here is a String, so callers must parse it before doing arithmetic.
     */
    public class MerchantDatas{
        public String untakeOrderNum;//未接单数量
        public String unReadOrderNum;//未读订单数量
        public String unReadGoodsNum;//未读商品生产消息
        public String goodsTotalCount;//商品总数
        public String noticeStationNum;//消息通知栏目数量
        public String onSaleNum;//已上架商品数量
        public String picNum;//可用图片数
        public String orderNum;//订单数
        public String sendNum;//配送中订单数
        public String offSaleNum;//已下架商品数量
        public String notPayOrderNum;//待付款单数量
        public String unshippedNum;//待发货订单数量
    }
}
