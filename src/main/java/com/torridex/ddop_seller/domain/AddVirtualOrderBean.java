/*
 * Order-creation response holding code, errorMessage and a non-static inner VirtualOrderData
 * payload.
 */
package com.torridex.ddop_seller.domain;

public class AddVirtualOrderBean {
    public class VirtualOrderData {
        public String tradeNo;
        public String totalAmount;
    }

    public String code;
    public String errorMessage;
    public VirtualOrderData data;
}
