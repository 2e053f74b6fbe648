/*
 * Answers a web-bridge call whose data is a JSON object with "type" and "msg". Type "1" puts msg
 * in a CenterToast and sends no reply. Types "2" and "3" configure a two-button
 * NormalOnlyOneButtonDialog of that type, and the reply goes out only when a button is clicked:
 * {"result":"false"} for the left (cancel) button, {"result":"true"} for the right (confirm) one.
 * Because of that delay, the callback is kept in a field between handle and the click.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;
import com.torridex.ddop_seller.widget.CenterToast;
import com.torridex.ddop_seller.widget.dialog.NormalOnlyOneButtonDialog;
import com.torridex.ddop_seller.widget.dialog.OnBtnLeftClickL;
import com.torridex.ddop_seller.widget.dialog.OnBtnRightClickL;

import org.json.JSONObject;

public class ShowToastHandler extends BaseBridgeHandler {
    /**
     * The dialog listeners read this field when a button is clicked, so they reply through the
     * callback stored by the most recent handle call.
     */
    CallBackFunction callBack;

    public ShowToastHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(String data, CallBackFunction callBack) {
        this.callBack = callBack;
        // Empty or null data, malformed JSON and any type other than "1", "2" or "3" all end here
        // without a reply.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                String type = json.optString("type");
                String msg = json.optString("msg");
                // "1" shows a toast, "2" and "3" show a confirm dialog of that type
                switch (type) {
                    case "1": {
                        CenterToast.show(activity, msg, 2000, "2");
                        break;
                    }
                    case "2": {
                        showDialog(msg, "2");
                        break;
                    }
                    case "3": {
                        showDialog(msg, "3");
                        break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void showDialog(String msg, String type) {
        final NormalOnlyOneButtonDialog dialog = new NormalOnlyOneButtonDialog(activity, type);
        dialog.setMessage(msg)
                .setTitle("")
                .setCornerRadius(5)
                .setMessageColor(activity.getResources().getColor(R.color.font_main_color))
                .setTitleColor(activity.getResources().getColor(R.color.font_main_color))
                .setStyle(NormalOnlyOneButtonDialog.STYLE_CENTER)
                .setButtonColors(activity.getResources().getColor(R.color.saveAddress_dialogText), activity.getResources().getColor(R.color.saveAddress_dialogText))
                .setButtonTexts(activity.getString(R.string.cancel), activity.getString(R.string.confirm))
                .setAnimStyle(R.style.myDialogAnim);
        // An outside tap cannot close the dialog without a reply.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnLeftClickListener(new OnBtnLeftClickL() {
            @Override
            public void onClick() {
                JSONObject o = buildResult("false");
                callBack.onCallBack(o.toString());
                dialog.dismiss();
            }
        });
        dialog.setOnRightClickListener(new OnBtnRightClickL() {
            @Override
            public void onClick() {
                JSONObject o = buildResult("true");
                callBack.onCallBack(o.toString());
                dialog.dismiss();
            }
        });

    }

    /**
     * Returns {"result": result} with the value kept as a string such as "true", not a JSON
     * boolean; the result is null only if building the object throws.
     */
    final JSONObject buildResult(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
