/*
 * Callbacks that turn a version-check response into a CheckResult and show the outcome: a prompt,
 * an up-to-date notice or an error.
 */
package com.torridex.ddop_seller.upgrade;

import android.content.Context;

/**
 * 版本检查结果的处理
 */
public interface UpdateObserver {

    /**
     * Converts the raw response text into the CheckResult that prompt receives.
     */
    CheckResult parseResponse(String response);

    /** 有新版本时提示下载 */
    void prompt(Context context, CheckResult result);

    /** 已是最新版本 */
    void showLatest(Context context);

    /** status：-2网络失败，-1解析失败，其它为CheckResult的状态 */
    void handleError(Context context, int status);
}
