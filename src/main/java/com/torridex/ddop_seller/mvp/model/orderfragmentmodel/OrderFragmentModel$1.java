package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONObject;

class OrderFragmentModel$1 implements HttpListener
{

    final OrderFragmentModel model;
    final  DefaultPresenterCallBack presenterCallBack;

    OrderFragmentModel$1( OrderFragmentModel model,  DefaultPresenterCallBack defaultPresenterCallBack)
    {
        this.model=model;
        presenterCallBack = defaultPresenterCallBack;
    }

    @Override
    public void onSuccess(String url, String data, int responseCode) {
        if (data != null) {
            try {
                JSONObject object = new JSONObject(data);
                // A missing "code" becomes an empty string and falls into the failure branch.
                String code = object.optString("code");
                if ("000".equals(code)) {
                    // The whole body is parsed, not only a data field.
                    OrderListBean orderListBean = GsonUtil.fromJson(data, OrderListBean.class);
                    presenterCallBack.onSuccess(orderListBean);
                } else {
                    String errorMessage = object.optString("errorMessage");
                    presenterCallBack.onFailure(errorMessage);
                }
            } catch (Exception e) {
                // A body that is not JSON or fails to parse ends here and is reported as a failure.
                e.printStackTrace();
                presenterCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }
        }
    }

    @Override
    public void onFailure(String url, String message, int responseCode) {
        presenterCallBack.onFailure(message);
    }
}
