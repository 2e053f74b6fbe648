/*
 * Starts an upgrade check and holds its observer so the caller can dismiss the prompt later. It
 * also offers static helpers that name the downloaded APK, launch its installer and end the app.
 * checkUpgrade must run before release has anything to close.
 */
package com.torridex.ddop_seller.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torridex.ddop_seller.BuildConfig;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.utils.AppManager;

import java.io.File;

/**
 * 检查升级与安装
 */
public class UpdateUtils {
    private final Context mContext;
    private ClientCheckObserver mObserver;

    public UpdateUtils(Context context) {
        mContext = context;
    }

    /**
     * 向服务器查询是否有新版本，有则提示下载
     */
    public void checkUpgrade() {
        ZJSJApplication app = ZJSJApplication.getInstance();
        // The version code string is parsed as an int, so a non-numeric value throws
        // NumberFormatException; each call replaces the previous observer, so release reaches only
        // the latest one.
        mObserver = new ClientCheckObserver(mContext, app.getPackageName(),
                Integer.parseInt(app.getVersionCode()), app.getUuid(), BuildConfig.FLAVOR, true);
        mObserver.check();
    }

    public void release() {
        // Null until checkUpgrade has run.
        if (mObserver != null) {
            mObserver.release();
        }
    }

    public static String getApkFileName() {
        return "ddop_seller.apk";
    }

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Points the installer at the file URI with the Android package MIME type; NEW_TASK lets a
        // non-activity context start it.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void exitApp(Context context) {
        AppManager.finishAll();
        // Tracked activities are finished first, then the current process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
