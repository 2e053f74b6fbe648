package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import com.torridex.ddop_seller.domain.CountOrderBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

class OrderFragmentModel$2 implements HttpListener
{

    final OrderFragmentModel model;
    final  DefaultPresenterCallBack presenterCallBack;

    OrderFragmentModel$2(OrderFragmentModel model,  DefaultPresenterCallBack defaultPresenterCallBack)
    {
        this.model=model;
        presenterCallBack = defaultPresenterCallBack;

    }

    @Override
    public void onSuccess(String url, String data, int responseCode) {
        if (data != null) {
            try {
                // No "code" check is made, so any body that parses is handed to onSuccess.
                CountOrderBean countOrderBean = GsonUtil.fromJson(data, CountOrderBean.class);
                // A null parse result gives no callback.
                if (countOrderBean != null) {
                    presenterCallBack.onSuccess(countOrderBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String url, String message, int responseCode) {


        presenterCallBack.onFailure(message);
    }
}
