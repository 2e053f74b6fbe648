/*
 * Loads a page of order records with a signed OrderRecordApi request and passes the list or an
 * error text to a presenter callback. loadOrderRecords stores the callback and sends the request
 * with this object as listener. onSuccess hands the body to handleResponse, which parses it with
 * ParseUtils into OrderRecordApiBean and checks its success flag. onFailure reports the
 * network-error text. Each load call replaces the callback field.
 */
package com.torridex.ddop_seller.mvp.model.immodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.OrderRecordApi;
import com.torridex.ddop_seller.domain.OrderRecordBean;
import com.torridex.ddop_seller.domain.OrderRecordDataBean;
import com.torridex.ddop_seller.domain.api_bean.OrderRecordApiBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.ParseUtils;

import java.util.List;

/**
 * 获取订单信息列表
 */
public class OrderRecordModel implements HttpListener, IOrderRecordModel {
    private DefaultPresenterCallBack<List<OrderRecordBean>> callback;
    private boolean isRefreshing;


    @Override
    public void loadOrderRecords(Context context, int pageNo, int pageSize, String memberNo, DefaultPresenterCallBack<List<OrderRecordBean>> callback) {
        if (pageNo == 1) {
            isRefreshing = true;
        }
        this.callback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams bodys = new ZJSJRequestParams();
            bodys.put("tokenId", tokenId);
            bodys.put("pageNo", pageNo);
            bodys.put("pageSize", pageSize);
            // memberNo is optional: when it is null the key is left out of the body rather than
            // sent empty.
            if (memberNo != null)
                bodys.put("memberNo", memberNo);
            OrderRecordApi api = null;
            if (api == null) {
                // OrderRecordApi takes the Context as well as the body and listener.
                api = new OrderRecordApi(context, bodys, this);
            }

            HttpManager.getInstance().sendSigned(api);

        } else {
            this.callback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void onSuccess(String apiName, String response, int sequence) {
        switch (apiName) {
            case "OrderRecordApi":
                handleResponse(response);
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int sequence) {
        switch (apiName) {
            case "OrderRecordApi":
                this.callback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    private void handleResponse(String response) {
        OrderRecordApiBean bean = ParseUtils.parse(response, OrderRecordApiBean.class);
        // Success depends on the parsed bean's isSuccess flag rather than on a raw code check, and
        // the presenter receives only the order list from the data part.
        if (bean != null && bean.isSuccess) {
            OrderRecordDataBean orderRecordDataBean = bean.data;
            this.callback.onSuccess(orderRecordDataBean.getOrderList());
        } else {
            // A parsed but unsuccessful reply reports code and errorMessage joined with no
            // separator, so code "E1" with message "bad" gives "E1bad"; a null result from
            // ParseUtils reports the parse-error text.
            if (bean != null)
                this.callback.onFailure(bean.code + bean.errorMessage);
            else {
                this.callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }
        }
    }

}
