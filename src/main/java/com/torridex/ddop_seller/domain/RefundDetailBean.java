/*
 * Details of one refund: its number, type, goods status, amount, refund status, reason code,
 * remark, evidence pictures and a status-changed flag.
 */
package com.torridex.ddop_seller.domain;

/**
 * 退款详情
 */
public class RefundDetailBean {
    private String refundNo;
    private int refundType;//0 仅退款 1 退货退款
    private int goodsStatus;
    /**
     * Stored as a double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before
     * display.
     */
    private double refundFee;
    private int refundStatus;
    private int refundReason;
    private String remark;
    /** 凭证图片地址，逗号分隔 */
    private String pics;
    /** 退款状态是否已被改变 */
    private boolean statusHasBeanChanged;

    public String getRefundNo() {
        return refundNo;
    }

    public int getRefundType() {
        return refundType;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getRefundReason() {
        return refundReason;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Split on commas to get single addresses, so "a,b" yields two.
     */
    public String getPics() {
        return pics;
    }

    public boolean isStatusHasBeanChanged() {
        return statusHasBeanChanged;
    }
}
