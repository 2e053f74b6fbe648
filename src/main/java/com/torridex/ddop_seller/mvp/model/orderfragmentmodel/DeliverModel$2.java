package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import android.content.Context;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import org.json.JSONObject;

class DeliverModel$2 implements HttpListener {
    final DeliverModel model;

    final DefaultPresenterCallBack callBack;
    final Context context;

    DeliverModel$2(DeliverModel model, DefaultPresenterCallBack defaultPresenterCallBack, Context context) {
        this.model = model;
        callBack = defaultPresenterCallBack;
        this.context = context;

    }

    @Override
    public void onSuccess(String url, String data, int responseCode) {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // optString gives an empty string when "code" is absent, so such a response goes
                // to onFailure.
                String code = jsonObject.optString("code");
                if ("000".equals(code)) {
                    // The success value is a localized message, not data from the response.
                    callBack.onSuccess(context.getString(R.string.the_delivery_completed));
                } else {
                    // errorMessage is empty when the response has no such field.
                    String errorMessage = jsonObject.optString("errorMessage");
                    callBack.onFailure(errorMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onFailure(context.getString(R.string.parse_error));
            }
        }
    }

    @Override
    public void onFailure(String url, String message, int responseCode) {
        // Transport failures pass the listener's message through unchanged.
        callBack.onFailure(message);
    }
}
