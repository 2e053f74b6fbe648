// Stand-in for the unserved WeChat SDK (com.tencent.mm.sdk), billing: the payment request fields
// PayUtils fills. Nothing here can pay.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
