// Stand-in for the unserved WeChat SDK (com.tencent.mm.sdk), billing: a request WeChat hands to an
// app's IWXAPIEventHandler. This stand-in sends none.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
