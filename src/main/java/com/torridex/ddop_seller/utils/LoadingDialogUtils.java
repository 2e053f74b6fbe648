/*
 * Builds loading dialogs and remembers the latest one per context, so dismiss can close it by
 * context alone.
 */
package com.torridex.ddop_seller.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.torridex.ddop_seller.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载对话框
 */
public class LoadingDialogUtils {
    /** 每个页面最近创建的加载框，页面销毁时关闭 */
    private static final Map<Context, Dialog> sDialogs = new WeakHashMap<>();

    /**
     * 创建（不显示）加载框，msg为空时显示默认文字
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) dialog.findViewById(R.id.tv_loading_msg)).setText(msg);
        }
        // A second dialog for the same context replaces the first in the map, so dismiss reaches
        // only the newest; weak keys let entries drop once a context is collected.
        sDialogs.put(context, dialog);
        return dialog;
    }

    public static void dismiss(Context context) {
        // remove yields null when nothing was stored for the context, and that null is passed to
        // UIUtils.dismissDialog.
        UIUtils.dismissDialog(sDialogs.remove(context));
    }
}
