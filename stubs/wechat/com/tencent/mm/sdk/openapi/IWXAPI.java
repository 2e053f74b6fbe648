// Stand-in for the unserved WeChat SDK (com.tencent.mm.sdk), billing: the API handle PayUtils,
// AppRegister and wxapi.WXPayEntryActivity use.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
