/*
 * Loads a paged, filtered list of commodities and changes the status of goods given by number, for
 * a presenter. Both methods build ZJSJRequestParams, attach an HttpListener to an API object and
 * pass it to HttpManager.sendSigned. The listener treats "code" "000" as success and otherwise
 * passes the server's "errorMessage" to onFailure.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.CommodityStatesApi;
import com.torridex.ddop_seller.api.UpdateGoodsStatusApi;
import com.torridex.ddop_seller.domain.CommodityStateBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONObject;

public class CommodityFragmentModel implements ICommodityFragmentModel {

    /**
     * pageNo and pageSize are always sent. tokenId, goodsStatus, queryType and param are put only
     * when non-null, so null for any of them omits that key.
     */
    @Override
    public void loadCommodityState(String tokenId, String goodsStatus, int pageNo, int pageSize, String queryType, String param,final DefaultPresenterCallBack<CommodityStateBean.DataEntity> callBack) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        if (tokenId != null) {
            params.put("tokenId", tokenId);
        }
        if(goodsStatus != null)
            params.put("goodsStatus", goodsStatus);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if(queryType!=null)
            params.put("queryType", queryType);
        if(param!=null)
            params.put("param", param);
        CommodityStatesApi api = new CommodityStatesApi(params, new HttpListener() {
            @Override
            public void onSuccess(String url, String response, int statusCode) {
                // A null response calls neither callback method.
                if(response!=null){
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String code = responseObj.optString("code");//状态码
                        if("000".equals(code)){
                            // Success delivers only the data section of CommodityStateBean; a null
                            // bean is treated as a failure.
                            CommodityStateBean commodityStateBean = GsonUtil.fromJson(response,CommodityStateBean.class);
                            if(commodityStateBean!=null)
                                callBack.onSuccess(commodityStateBean.getData());
                            else
                                callBack.onFailure(responseObj.optString("errorMessage"));
                        }else {
                            callBack.onFailure(responseObj.optString("errorMessage"));
                        }
                    }catch (Exception e){
                        // Malformed JSON, or an exception thrown from the callbacks above, reports
                        // the localized parse_error text.
                        e.printStackTrace();
                        callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onFailure(String url, String errorMsg, int statusCode) {
                callBack.onFailure(errorMsg);
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * goodsNos and goodsStatus are each sent as a single string, and CommodityBiz.joinGoodsNos
     * builds the comma-separated form of a goods-number list. Unlike in loadCommodityState, none
     * of these values is null-checked before put.
     */
    @Override
    public void submitCommodityStatus(String tokenId, String goodsNos, String goodsStatus,final DefaultPresenterCallBack<String> callBack) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("goodsNos", goodsNos);
        params.put("goodsStatus", goodsStatus);
        UpdateGoodsStatusApi api = new UpdateGoodsStatusApi(params, new HttpListener() {
            @Override
            public void onSuccess(String url, String response, int statusCode) {
                if(response!=null){
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String code = responseObj.optString("code");//状态码
                        if("000".equals(code)){
                            // On success the callback gets the response's errorMessage text, which
                            // optString returns as "" when the field is absent.
                            callBack.onSuccess(responseObj.optString("errorMessage"));
                        }else {
                            callBack.onFailure(responseObj.optString("errorMessage"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onFailure(String url, String errorMsg, int statusCode) {
                // Transport failures forward the HTTP layer's message unchanged; statusCode is not
                // passed on.
                callBack.onFailure(errorMsg);
            }
        });
        HttpManager.getInstance().sendSigned(api);
    }

}
