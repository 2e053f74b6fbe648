/*
 * Opens a full-screen image pager for the page. The comma-separated imgUrls string becomes the
 * photos list of PhotoPagerActivity, and position, from, topicType and id are passed along as
 * extras. The pager starts for a result with request code 1; a missing list or a bad payload shows
 * the parse error toast.
 */
package com.torridex.ddop_seller.jsbridge.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.base.BaseActivity;
import com.torridex.ddop_seller.base.BaseBridgeHandler;
import com.torridex.ddop_seller.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

import org.json.JSONObject;

public class ShowBigPicHandler extends BaseBridgeHandler {
    /**
     * Request code passed to startActivityForResult so the host can recognise the pager's result.
     */
    private int requestCode = 1;

    public ShowBigPicHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void handle(final String data, final CallBackFunction callback) {
        try {
            JSONObject object = new JSONObject(data);
            String imgUrlsStr = object.optString("imgUrls");

            if (!TextUtils.isEmpty(imgUrlsStr)) {
                // Example: "a.jpg,b.jpg" gives two entries, and a trailing comma adds no empty
                // entry because String.split drops trailing empty strings.
                String[] imgUrls = imgUrlsStr.split(",");
                List<String> urls = Arrays.asList(imgUrls);
                // The list is copied into an ArrayList because putStringArrayListExtra needs one,
                // while Arrays.asList returns a fixed-size List.
                ArrayList<String> list = new ArrayList<String>(urls);
                int postion = object.optInt("position");
                String from=object.optString("from");
                String topicType=object.optString("topicType");
                String id=object.optString("id");
                Intent intent = new Intent(activity, PhotoPagerActivity.class);
                intent.putExtra("current_item", postion);
                intent.putExtra("from", from);
                intent.putExtra("topicType", topicType);
                intent.putExtra("id", id);
                intent.putStringArrayListExtra("photos", list);
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.showLongToast(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showLongToast(ZJSJApplication.getInstance().getString(R.string.parse_error));
        }
    }


}
