/*
 * Static helpers that close a dialog only when it is non-null and showing, and measure a view's
 * height before it has been laid out.
 */
package com.torridex.ddop_seller.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 界面工具
 */
public class UIUtils {

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 布局前测量控件高度
     */
    public static int measureHeight(View view) {
        // UNSPECIFIED with size 0 puts no limit on either axis.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
