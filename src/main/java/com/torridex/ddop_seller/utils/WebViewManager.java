/*
 * Keeps a process-wide list of activities; the list is static, so callers of the singleton's add
 * and of the static remove share it.
 */
package com.torridex.ddop_seller.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的网页页面
 */
public class WebViewManager {
    private static final WebViewManager sInstance = new WebViewManager();
    private static final List<Activity> sActivities = new ArrayList<>();

    public static WebViewManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are allowed; remove takes out the first match.
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }
}
