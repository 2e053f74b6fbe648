package com.torridex.ddop_seller.jsbridge;

/**
 * 网页按名字调用的本地方法
 */
public interface BridgeHandler {

    /**
     * @param data     网页传来的数据(JSON 文本)
     * @param function 回答网页用，网页没有要回答时为 null
     */
    void handle(String data, CallBackFunction function);
}
