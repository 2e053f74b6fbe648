/*
 * Builds a toast from the center_toast layout and shows it centred on screen.
 */
package com.torridex.ddop_seller.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torridex.ddop_seller.R;

/**
 * 屏幕中间显示的提示；type "1" 为错误提示，带警告图标，其它为普通提示
 */
public class CenterToast {

    public static void show(Context context, String msg, int duration, String type) {
        View view = View.inflate(context, R.layout.center_toast, null);
        ((TextView) view.findViewById(R.id.tv_center_toast_msg)).setText(msg);
        // Comparing from the literal means a null type simply hides the icon.
        view.findViewById(R.id.iv_center_toast_icon).setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Only the two platform lengths exist: 3000 gives long, 2000 or less gives short.
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
