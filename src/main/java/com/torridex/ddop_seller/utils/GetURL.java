/*
 * Server endpoints read from system properties once, when the class loads; later property changes
 * are not seen.
 */
package com.torridex.ddop_seller.utils;

/**
 * 服务器地址。BASE_URL取系统属性ddop.server（末尾不带/），未设置时指向本机
 */
public class GetURL {
    /**
     * WEB_BASE_URL and CheckVersionApi append paths that begin with a slash, so the value must not
     * end with one.
     */
    public static final String BASE_URL = System.getProperty("ddop.server", "http://localhost:8090");

    /** H5页面地址 */
    public static final String WEB_BASE_URL = BASE_URL + "/h5";

    /** 聊天(XMPP)服务器 */
    public static final String IM_HOST = System.getProperty("ddop.im.host", "localhost");
    /**
     * Integer.getInteger falls back to 5222 when the property is absent or not a valid integer.
     */
    public static final int IM_PORT = Integer.getInteger("ddop.im.port", 5222);
}
