/*
 * Fallback bridge handler that answers any unrouted message with one fixed reply string.
 */
package com.torridex.ddop_seller.jsbridge;

/**
 * 处理没有指定已注册方法名的网页消息
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handle(String data, CallBackFunction function) {
        // A caller that expects no reply may pass null, so the reply is skipped instead of
        // dereferenced.
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
