/*
 * Static helpers for screen metrics, dp/px conversion, system bar heights read from platform
 * dimension resources, and window flags for a translucent status bar with a resizing soft-input
 * mode.
 */
package com.torridex.ddop_seller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.WindowManager;

/**
 * 屏幕与窗口工具
 */
public class WindowUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // and 4.5 plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return getDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimen(context, "navigation_bar_height");
    }

    private static int getDimen(Context context, String name) {
        Resources res = context.getResources();
        // Looks the name up among the framework's own dimens; an id of 0 means not found, and then
        // 0 is returned.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 4.4起支持透明状态栏
     */
    public static boolean supportsTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 透明状态栏下软键盘弹出时需要窗口自行调整大小
     */
    public static boolean shouldAdjustWindow() {
        // Uses the same version test as the translucent status bar, so resize mode applies exactly
        // where that bar can be enabled.
        return supportsTranslucentStatus();
    }

    public static void adjustWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static boolean isActivityRunning(Activity activity) {
        return !activity.isFinishing();
    }
}
