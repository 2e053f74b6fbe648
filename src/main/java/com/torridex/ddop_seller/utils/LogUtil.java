/*
 * Thin wrappers over android.util.Log at info, debug, warn and error levels.
 */
package com.torridex.ddop_seller.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
