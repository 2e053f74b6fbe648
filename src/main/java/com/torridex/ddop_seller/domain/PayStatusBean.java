/*
 * Holds a payment-status response: code, errorMessage and a single paymentStatus string.
 */
package com.torridex.ddop_seller.domain;

public class PayStatusBean {
    public String code;
    public String errorMessage;
    public StatusData data;
    public class StatusData{
        public String paymentStatus;
    }
}
