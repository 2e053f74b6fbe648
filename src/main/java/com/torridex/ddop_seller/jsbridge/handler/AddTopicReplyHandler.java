/*
 * Handles the page's request to reply to a topic. It reads the reply target name and id from the
 * JSON payload and asks the hosting WebViewActivity to show its reply input.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import com.torridex.ddop_seller.activity.WebViewActivity;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTopicReplyHandler extends BaseBridgeHandler {

    public AddTopicReplyHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        try {
            try {
                JSONObject object = new JSONObject(data);
                String replyName = object.optString("replyName");
                String id = object.optString("id");
                // When hosted by anything other than WebViewActivity, the call does nothing;
                // missing keys arrive as empty strings because optString is used.
                if (activity instanceof WebViewActivity) {
                    ((WebViewActivity) activity).showReplyInput(replyName,id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
        }
    }
}
