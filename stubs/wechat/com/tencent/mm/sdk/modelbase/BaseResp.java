// Stand-in for the unserved WeChat SDK (com.tencent.mm.sdk), billing: WeChat's answer to a request,
// as IWXAPI.handleIntent hands it to the app's handler.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
