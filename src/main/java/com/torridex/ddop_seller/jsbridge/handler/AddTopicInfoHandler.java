/*
 * Bridge handler that opens ReleaseConsultingActivity for a result when the page asks to add a
 * topic. It forwards the topic type from the JSON payload only when that type is one of the two
 * recognised values.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.content.Intent;

import com.torridex.ddop_seller.activity.homeactivity.ReleaseConsultingActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class AddTopicInfoHandler extends BaseBridgeHandler {
    /**
     * The launch goes through this activity instance, so the screen's result is delivered to it.
     */
    private BaseActivity activity2;
    public AddTopicInfoHandler(BaseActivity activity) {
        super(activity);
        this.activity2 = activity;
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        try {
            if (data != null) {
                JSONObject object = new JSONObject(data);
                Intent intent = new Intent(activity2, ReleaseConsultingActivity.class);
                // Only the strings "0" and "1" are copied into the topicType extra; any other or
                // missing value starts the screen with no extra.
                if ("0".equals(object.optString("topicType"))) {
                    intent.putExtra("topicType","0");
                }else if ("1".equals(object.optString("topicType"))) {
                    intent.putExtra("topicType","1");
                }
                // Request code 2 identifies this launch when the result comes back to the
                // activity.
                activity2.startActivityForResult(intent,2);
            }
        }catch (Exception e){
        }
    }
}
