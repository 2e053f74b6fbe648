/*
 * JSONObject whose put stores an empty string in place of null, so a null value keeps its key
 * instead of removing the mapping as the plain put does.
 */
package com.torridex.ddop_seller.im;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IMJSONBean extends JSONObject {

    @Override
    public JSONObject put(String name, Object value) throws JSONException {
        if (value == null && TextUtils.isEmpty((String)value)) {
            return super.put(name, "");
        }
        return super.put(name, value);
    }
}
