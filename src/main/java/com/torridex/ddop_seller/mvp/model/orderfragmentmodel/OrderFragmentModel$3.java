package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import org.json.JSONObject;

class OrderFragmentModel$3 implements HttpListener
{

    final OrderFragmentModel model;
    final  DefaultPresenterCallBack callBack;

    OrderFragmentModel$3(OrderFragmentModel model,  DefaultPresenterCallBack defaultPresenterCallBack)
    {
        this.model=model;
        callBack = defaultPresenterCallBack;

    }

    @Override
    public void onSuccess(String url, String data, int responseCode) {
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String code = jsonObject.optString("code");
                if ("000".equals(code)) {
                    // The message comes from the application instance, so this listener holds no
                    // Context.
                    callBack.onSuccess(ZJSJApplication.getInstance().getString(R.string.modify_order_success));
                } else {
                    callBack.onFailure(jsonObject.optString("errorMessage"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }
        }
    }

    @Override
    public void onFailure(String url, String message, int responseCode) {
        // Transport failures pass the listener's message through unchanged.
        callBack.onFailure(message);
    }
}
