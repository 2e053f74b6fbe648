/*
 * Handles the server reply to an upload of stored crash records. When the JSON reply carries code
 * "000", every record in the list passed to the constructor is flagged as uploaded, and the list
 * is written back through DatabaseManager. The list is held only weakly, so if it has been
 * collected before the reply arrives, nothing is marked. A failed request or an unparsable reply
 * leaves the records' flags untouched.
 */
package com.torridex.ddop_seller.http.listener;

import android.text.TextUtils;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.dbmanager.DatabaseManager;
import com.torridex.ddop_seller.entity.CrashExceptionEntity;
import com.torridex.ddop_seller.http.HttpListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMessageHttpListener implements HttpListener {

    /**
     * Weak reference, so a pending request does not keep the record list alive.
     */
    WeakReference<List<CrashExceptionEntity>> entriesRef;

    public ErrorMessageHttpListener(List<CrashExceptionEntity> entries) {
        entriesRef = new WeakReference<>(entries);
    }

    @Override
    public void onSuccess(String method, String response, int status) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            if (TextUtils.equals(code, "000")) {
                List<CrashExceptionEntity> entries = entriesRef.get();
                if (entries != null) {
                    for (CrashExceptionEntity entry : entries) {
                        entry.setUploadFlag(true);
                    }
                    //更新数据
                    DatabaseManager instance = DatabaseManager.getInstance(ZJSJApplication.getInstance());
                    instance.saveCrashExceptionList(entries);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String method, String response, int status) {
    }
}
