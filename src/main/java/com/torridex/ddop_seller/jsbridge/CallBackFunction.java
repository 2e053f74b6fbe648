/*
 * Callback through which a bridge message's result string is handed back.
 */
package com.torridex.ddop_seller.jsbridge;

/**
 * 把结果交回给发消息的一方(网页或本地)
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
