/*
 * Holds a public, non-final static app id that other code may overwrite.
 */
package com.torridex.ddop_seller.utils;

/**
 * 微信支付配置，APP_ID由下单接口返回的appid覆盖
 */
public class WeiChatConstants {
    public static String APP_ID = "wx_placeholder_app_id";
}
