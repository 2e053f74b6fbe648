/*
 * Keeps a static list of live activities, appended by addActivity and pruned by removeActivity, so
 * the last entry is the top one. The static finish helpers close all activities, those of one
 * class, or all except MainActivity. openUrl sends every web page to WebViewActivity with URL and
 * title extras.
 */
package com.torridex.ddop_seller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torridex.ddop_seller.activity.MainActivity;
import com.torridex.ddop_seller.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理，以及打开网页的入口
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();
    /**
     * Shared by the singleton and the static methods and not synchronized, so it should be changed
     * from the main thread only.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * 栈顶的Activity
     */
    public Activity currentActivity() {
        // Throws IndexOutOfBoundsException when no activity is registered.
        return sActivities.get(sActivities.size() - 1);
    }

    /**
     * 结束该类的所有Activity
     */
    public static void finishActivity(Class<?> cls) {
        // The loop runs over a copy, so the list can change while activities are finishing without
        // a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(sActivities)) {
            // Exact class match: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }

    /**
     * 只保留首页
     */
    public static void finishOthers() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            // instanceof keeps MainActivity and any subclass of it.
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    public static void openUrl(Context context, String url) {
        openUrl(context, url, null);
    }

    /**
     * 在WebViewActivity中打开url
     */
    public static void openUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        // title may be null, as the one-argument overload passes.
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
