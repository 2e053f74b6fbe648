/*
 * Loads a page of brands for a goods item, optionally filtered by a name query. loadBrands stores
 * the callback and sends a signed request with this object as listener. onSuccess parses the reply
 * and passes its data part to the callback, while onFailure reports the generic network-error
 * text.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetBrandListApi;
import com.torridex.ddop_seller.domain.BrandData;
import com.torridex.ddop_seller.domain.GetBrandListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：GoodsBrandListActivityModel
 */
public class GoodsBrandListActivityModel implements HttpListener,
        IGoodsBrandListActivityModel {

    /**
     * Replaced by every loadBrands call, so overlapping loads all report to the latest callback.
     */
    private DefaultPresenterCallBack<BrandData> brandCallBack;

    @Override
    public void onSuccess(String tag, String data, int statusCode) {
        JSONObject object;
        switch (tag) {
            case "GetBrandListApi":
                // A null body leaves the callback uncalled: neither success nor failure is
                // reported for it.
                if (data != null) {
                    try {
                        object = new JSONObject(data);
                        String code = object.optString("code");
                        String msg = object.optString("errorMessage");

                        // Code "000" is success. Any other code, including an empty one when the
                        // key is missing, forwards errorMessage.
                        if ("000".equals(code)) {
                            GetBrandListBean bean = GsonUtil.fromJson(data,
                                    GetBrandListBean.class);
                            // Only the data field of the parsed bean is passed on.
                            brandCallBack.onSuccess(bean.data);
                        } else {
                            brandCallBack.onFailure(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        brandCallBack.onFailure(ZJSJApplication.getInstance().getString(
                                R.string.parse_error));
                    }

                }
                break;
        }
    }

    @Override
    public void onFailure(String tag, String error, int statusCode) {
        switch (tag) {
            case "GetBrandListApi":
                // The error text and status code are discarded.
                brandCallBack.onFailure(ZJSJApplication.getInstance().getString(
                        R.string.net_error));
                break;
        }
    }

    @Override
    public void loadBrands(String goodsNo, String queryName, int pageNo,
                           int pageSize, DefaultPresenterCallBack<BrandData> callBack) {
        this.brandCallBack = callBack;
        // The token is taken from the application object. An empty or null token fails at once
        // with the please-login text.
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("goodsNo", goodsNo);
            // queryName is left out entirely when null or empty, so the request then has no
            // queryName key. goodsNo is always put, even when empty.
            if (!TextUtils.isEmpty(queryName)) {
                params.put("queryName", queryName);
            }
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            GetBrandListApi api = new GetBrandListApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            brandCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
