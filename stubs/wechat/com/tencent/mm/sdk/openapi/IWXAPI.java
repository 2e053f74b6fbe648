// Stand-in for the unserved WeChat SDK (com.tencent.mm.sdk), billing: the API handle PayUtils and
// AppRegister use.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
