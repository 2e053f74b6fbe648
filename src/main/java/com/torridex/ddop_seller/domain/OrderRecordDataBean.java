/*
 * One page of order records, held in orderList.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 订单记录的一页
 */
public class OrderRecordDataBean {
    private List<OrderRecordBean> orderList;

    public List<OrderRecordBean> getOrderList() {
        return orderList;
    }
}
