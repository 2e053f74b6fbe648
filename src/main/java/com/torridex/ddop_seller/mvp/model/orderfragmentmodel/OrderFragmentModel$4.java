package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import android.content.Context;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import org.json.JSONObject;

class OrderFragmentModel$4 implements HttpListener {

    final  DefaultPresenterCallBack callBack;
    final  Context context;
    final OrderFragmentModel model;
    OrderFragmentModel$4(OrderFragmentModel model, DefaultPresenterCallBack defaultPresenterCallBack, Context context)
    {
        this.model=model;
        callBack = defaultPresenterCallBack;
        this.context = context;
    }

    @Override
    public void onSuccess(String url, String data, int responseCode) {
        if (data != null) {
            try {
                JSONObject object = new JSONObject(data);
                // A missing "code" becomes an empty string and goes to onFailure.
                String code = object.optString("code");
                if ("000".equals(code)) {
                    // The success value is a localized message, not data from the response.
                    callBack.onSuccess(context.getString(R.string.the_delivery_completed));
                } else {
                    String errorMessage = object.optString("errorMessage");
                    callBack.onFailure(errorMessage);
                }
            } catch (Exception e) {
                // A body that is not JSON ends here and is reported through onFailure.
                e.printStackTrace();
                callBack.onFailure(context.getString(R.string.parse_error));
            }
        }
    }

    @Override
    public void onFailure(String url, String message, int responseCode) {
        callBack.onFailure(message);
    }
}
