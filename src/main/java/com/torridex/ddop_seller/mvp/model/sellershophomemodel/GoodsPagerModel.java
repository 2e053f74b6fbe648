/*
 * Fetches one page of goods for the logged-in seller and hands the page data or an error message
 * to a presenter callback. loadGoodsList stores the callback in a field, builds signed request
 * parameters and sends a GetGoodsListApi request with this object as its listener. The HTTP layer
 * then calls onSuccess or onFailure with the api name, and both methods report to the stored
 * callback. Because the field holds one callback, a reply goes to whichever callback was passed
 * last.
 */
package com.torridex.ddop_seller.mvp.model.sellershophomemodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetGoodsListApi;
import com.torridex.ddop_seller.domain.DataEntity;
import com.torridex.ddop_seller.domain.GoodsBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPagerModel implements HttpListener, IGoodsPagerModel {

    private DefaultPresenterCallBack<DataEntity> callback;

    @Override
    public void loadGoodsList(final int pageNo, final int pageSize,final String storeCode, final String queryTime, String showBZ, final DefaultPresenterCallBack<DataEntity> callback) {
        // Stored first because the network outcome is delivered later by the listener methods, not
        // by this call.
        this.callback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            // 有tokenid,去拿商品数据
            ZJSJRequestParams requestParams = new ZJSJRequestParams();
            requestParams.put("tokenId", tokenId);//用户标识
            requestParams.put("pageNo", pageNo);//页码
            requestParams.put("pageSize", pageSize);//每页数量
            requestParams.put("queryTime", queryTime);//查询时间
            if (!TextUtils.isEmpty(storeCode)) {
                requestParams.put("structureNo", storeCode); //店铺
            }
            // Unlike structureNo, goodsType is always sent, even when showBZ is empty or null.
            requestParams.put("goodsType", showBZ);
            GetGoodsListApi api = new GetGoodsListApi(requestParams, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            // 没有tokenid，回调出错
            callback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void onSuccess(String apiName, String response, int useCache) {
        switch (apiName){
            case "GetGoodsListApi":
                // A null body is ignored, so the callback is not called at all for it.
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String code = json.optString("code");
                        String errorMessage = json.optString("errorMessage");
                        // Only code "000" counts as success; any other code, including a missing
                        // one that optString reads as an empty string, forwards the server's
                        // errorMessage.
                        if ("000".equals(code)) {
                            GoodsBean goodsBean = GsonUtil.fromJson(response, GoodsBean.class);
                            callback.onSuccess(goodsBean.data);
                        } else {
                            callback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int useCache) {
        switch (apiName){
            case "GetGoodsListApi":
                // Transport failures drop the response text and report the generic network-error
                // string.
                callback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }
}
