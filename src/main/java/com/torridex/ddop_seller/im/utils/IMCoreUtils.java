/*
 * Static helpers for the IM layer. One checks the shared IMClient flags and the login token to
 * decide whether to reconnect, one does a lenient JSON lookup, and the rest map order and message
 * codes to display strings. Parsing failures become empty strings rather than exceptions.
 */
package com.torridex.ddop_seller.im.utils;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.im.IMClient;

import org.json.JSONObject;

/**
 * IM公用方法：连接判断、消息类型和订单状态的文字
 */
public class IMCoreUtils {

    /**
     * 已登录、IM未连接、不在连接中也不在关闭中时才需要重连
     */
    public static boolean shouldConnect() {
        IMClient client = IMClient.getInstance();
        return !TextUtils.isEmpty(ZJSJApplication.getInstance().getTokenId())
                && client.stopped && !client.connecting && !client.closing;
    }

    /**
     * 取扩展字段(JSON)里的值，取不到时返回空串
     */
    public static String getExtendValue(String extend, String key) {
        try {
            // A missing key gives "" from optString; null or malformed JSON throws and also
            // returns "".
            return new JSONObject(extend).optString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 订单类型转成消息里的订单状态：0 期货单，其它为现货单
     */
    public static String getOrderState(int type) {
        return type == 0 ? "0" : "1";
    }

    public static String getOrderStateText(String orderState) {
        return ZJSJApplication.getInstance().getString("0".equals(orderState)
                ? R.string.futures_of_single : R.string.single_spot);
    }

    public static String getOrderStatusText(String orderStatus) {
        // Indexed by the numeric status, so "0" is cancelled and "2" awaits delivery; the order of
        // this array is the mapping.
        int[] texts = {R.string.order_cancel, R.string.unpay, R.string.undeliver,
                R.string.unreceiver, R.string.trade_reversals, R.string.deal_close};
        try {
            // Non-numeric text, or a number outside 0 to 5, is caught and yields "".
            return ZJSJApplication.getInstance().getString(texts[Integer.parseInt(orderStatus)]);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 消息列表里显示的文字：文本消息显示内容，其它类型显示类型名
     */
    public static String getMessageTypeText(int messageType, String text) {
        int res;
        switch (messageType) {
            case 1:
                res = R.string.im_msgtype_pic;
                break;
            case 2:
                res = R.string.im_chat_msgtype_askorder;
                break;
            case 3:
                res = R.string.im_chat_msgtype_fbaskorder;
                break;
            case 4:
                res = R.string.im_chat_msgtype_recommendgood;
                break;
            case 5:
                res = R.string.im_chat_msgtype_order;
                break;
            default:
                // Type 0, which parseMessage assigns to a missing or unreadable type, and any
                // unknown type show the text itself.
                return text;
        }
        return ZJSJApplication.getInstance().getString(res);
    }
}
