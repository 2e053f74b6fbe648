/*
 * Holds a tracking query result: two codes, string success and state values, a reason and a list
 * of ExpressData traces.
 */
package com.torridex.ddop_seller.domain;

import java.util.List;

/**
 * 物流信息
 */
public class QueryData {
    public String logisticCode; //物流单号
    public String shipperCode; //物流公司编码
    public String success;
    public String state;
    public String reason; // 原因
    public List<ExpressData> traces;
}
