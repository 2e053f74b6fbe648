/*
 * Places a phone call for the page: the telephoneNum field is formatted by
 * StringUtils.formatPhoneNumber and dialled directly with ACTION_CALL.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.utils.StringUtils;

import org.json.JSONObject;

public class PhoneCallHandler extends BaseBridgeHandler {

    /**
     * Replaced with the latest callback on each call to handle.
     */
    private CallBackFunction callback;

    public PhoneCallHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        this.callback = callback;
        // An empty or null payload does nothing.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String phoneNumber = StringUtils.formatPhoneNumber(object.optString("telephoneNum"));

                // The formatted number is appended to the tel: scheme to form the call URI.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));

                // Without the granted CALL_PHONE permission, the method returns without dialling
                // or replying.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
