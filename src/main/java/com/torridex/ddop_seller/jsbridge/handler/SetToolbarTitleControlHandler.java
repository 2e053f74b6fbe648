/*
 * Lets the page configure the hosting activity's title bar with an optional title and an optional
 * right-side text button. Clicking that button opens either the buyer invitation screen or a web
 * URL built from WEB_BASE_URL. All three values come from the JSON payload, and empty fields leave
 * the matching part of the title bar unchanged.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.activity.homeactivity.InvitationBuyerActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.AppManager;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LogUtil;

import org.json.JSONObject;

public class SetToolbarTitleControlHandler extends BaseBridgeHandler {

    /**
     * Overwritten with the latest callback on each handle call.
     */
    private CallBackFunction callback;

    public SetToolbarTitleControlHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        this.callback = callback;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String targetTitle = object.optString("targetTitle");
                String rightTitle = object.optString("rightTitle");
                // Declared final because the click listener below captures it.
                final String rightTitleUrl = object.optString("rightTitleUrl");

                LogUtil.debug(handlerName, targetTitle + "==" + rightTitle + "==" + rightTitleUrl);

                if (!TextUtils.isEmpty(targetTitle)) {
                    activity.findTitleBar().setTitle(targetTitle);
                }
                // The right button's colour, text and listener are set only together; with no
                // rightTitle, all three are left as they were.
                if (!TextUtils.isEmpty(rightTitle)) {
                    activity.findTitleBar().setCustomizedRightStringColor(activity.getResources().getColor(R.color.font_main_color));
                    activity.findTitleBar().setCustomizedRightString(rightTitle);
                    activity.findTitleBar().setRightOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The literal "invite" opens InvitationBuyerActivity; any other value,
                            // including an empty one, is treated as a path, so "shop/list" opens
                            // WEB_BASE_URL + "/shop/list".
                            if ("invite".equals(rightTitleUrl)) {
                                activity.startActivity(new Intent(activity, InvitationBuyerActivity.class));
                            } else {
                                AppManager.openUrl(activity, GetURL.WEB_BASE_URL + "/" + rightTitleUrl);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
