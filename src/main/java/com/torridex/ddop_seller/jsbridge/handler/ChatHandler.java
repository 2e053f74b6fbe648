/*
 * Starts a chat screen from a page request. It reads the chat account, nickname and member number
 * from the JSON payload, builds the chat start data and intent through IMIntentUtils, and launches
 * the intent. Missing parameters or a parse failure are shown to the user as a long toast instead
 * of a callback reply.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.im.utils.IMIntentUtils;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class ChatHandler extends BaseBridgeHandler {

    public ChatHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        try {
            JSONObject object = new JSONObject(data);
            String chatAccount = object.optString("chatAccount");
            String nickName = object.optString("nickName");
            String memberNo = object.optString("memberNo");

            // Only the account and nickname are required; memberNo is passed through even when it
            // is empty.
            if (!TextUtils.isEmpty(chatAccount) && !TextUtils.isEmpty(nickName))  {
                //  构建可以跳转到聊天界面的扩展信息
                JSONObject jsonS = IMIntentUtils.buildChatStartJson(chatAccount, nickName, memberNo);
                //  创建聊天界面的意图
                Intent intentTo = IMIntentUtils.createChatIntent(jsonS, activity);
                //  跳转至聊天界面
                activity.startActivity(intentTo);
            }else {
                activity.showLongToast(ZJSJApplication.getInstance().getString(R.string.lack_params));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during parsing or launching ends here with the parse error toast.
            activity.showLongToast(ZJSJApplication.getInstance().getString(R.string.parse_error));
        }
    }
}
