/*
 * Holds a payment response: code, errorMessage, then data with pay status, method and a SignData
 * of signing fields, all strings.
 */
package com.torridex.ddop_seller.domain;

public class PayResultData {
    public String code;
    public String errorMessage;
    public ResultDate data;
    public class ResultDate{
        public String payStatus;
        public String payMethod;
        public SignData signData;
    }
    /**
     * A non-static inner class, so creating one needs an enclosing PayResultData instance.
     */
    public class SignData{
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
