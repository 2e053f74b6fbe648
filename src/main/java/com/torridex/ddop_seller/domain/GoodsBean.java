/*
 * Wraps a goods list response, with the payload in the public data field.
 */
package com.torridex.ddop_seller.domain;

/**
 * 商品列表的返回实体
 */
public class GoodsBean {
    public DataEntity data;
}
