package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.DeliverBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONObject;

/*先将原始数据转换为可编辑的列表*/

class DeliverModel$1 implements HttpListener {
    final  DeliverModel model;
    final  DefaultPresenterCallBack callBack;

    DeliverModel$1(DeliverModel model, DefaultPresenterCallBack defaultPresenterCallBack) {
        this.model = model;
        callBack = defaultPresenterCallBack;

    }

    @Override
    public void onSuccess(String url, String data, int responseCode) {
        // A null body leads to no callback at all.
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws when "code" is absent, and so does a body that is not JSON. In
                // both cases the catch below prints the stack trace and reports the failure
                // through onFailure.
                String code = jsonObject.getString("code");
                // "000" is the only code treated as success; any other code goes to onFailure.
                if ("000".equals(code)) {
                    DeliverBean deliverBean = GsonUtil.fromJson(data, DeliverBean.class);
                    model.toEditBeans(deliverBean.data.memberList, callBack);
                } else {
                    String errorMessage = jsonObject.optString("errorMessage");
                    callBack.onFailure(errorMessage);
                }

            } catch (Exception e) {
                e.printStackTrace();
                callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }
        }
    }

    @Override
    public void onFailure(String url, String message, int responseCode) {
        callBack.onFailure(message);
    }
}
