/*
 * Server-error event that, when built with non-empty HTML, opens ServerInfoActivity from the
 * current activity as a side effect of construction. It passes the HTML as "extra_html" and a
 * localized system-notice title. The no-argument constructor, and null or empty HTML, open
 * nothing.
 */
package com.torridex.ddop_seller.event;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.ServerInfoActivity;
import com.torridex.ddop_seller.utils.AppManager;

public class ServerErrorEvent {


    public ServerErrorEvent() {
    }

    public ServerErrorEvent(String html) {
        this.html=html;
        if (!TextUtils.isEmpty(html))
            showServerNotice(html);
    }

    String html;


    /**
     * 打开系统通知页面
     */
    private void showServerNotice(String html) {
        // Skipped while ServerInfoActivity is already in front, so repeated errors do not stack
        // copies; otherwise any open instance is finished first.
        if (!AppManager.getAppManager().currentActivity().getClass().equals(
                ServerInfoActivity.class)) {
            AppManager.finishActivity(ServerInfoActivity.class);
            Activity activity=AppManager.getAppManager().currentActivity();
            Intent intent = new Intent(activity,
                    ServerInfoActivity.class);
            intent.putExtra("extra_html", html);
            intent.putExtra("title",activity.getResources().getString(R.string.title_systemnotice));
            activity.startActivity(intent);
        }
    }
}
