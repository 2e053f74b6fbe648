// Stand-in for the unserved WeChat SDK (com.tencent.mm.sdk), billing: the app's receiver of what
// IWXAPI.handleIntent finds in the intent WeChat started it with.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
