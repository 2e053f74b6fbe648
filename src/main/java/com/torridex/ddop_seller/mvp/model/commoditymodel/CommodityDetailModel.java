/*
 * Fetches and saves one commodity's details over HTTP for a presenter. Each method fills
 * ZJSJRequestParams, wraps them in an API object with an HttpListener and hands that object to
 * HttpManager.sendSigned, so results come back later through the DefaultPresenterCallBack. A
 * response counts as success only when its "code" field is "000". Otherwise onFailure receives the
 * server's "errorMessage", or the transport's message when the request itself failed.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GoodsInfoApi;
import com.torridex.ddop_seller.api.UpdateGoodsInfoApi;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.domain.GoodsInfoBean;
import com.torridex.ddop_seller.domain.VipPriceListEntity;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommodityDetailModel implements ICommodityDetailModel {

    /**
     * goodsNo picks the commodity; a successful reply delivers GoodsInfoBean.getData(), the parsed
     * list of CommodityDetail.
     */
    @Override
    public void loadCommodityDetails(Context context,String tokenId, String goodsNo, final DefaultPresenterCallBack<List<CommodityDetail>> callBack) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("goodsNo", goodsNo);
        GoodsInfoApi detailApi = new GoodsInfoApi(context,params, new HttpListener() {
            @Override
            public void onSuccess(String url, String response, int statusCode) {
                // A null response ends without calling either callback method, so the presenter
                // hears nothing.
                if(response!=null){
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String code = responseObj.optString("code");//状态码
                        if("000".equals(code)){
                            // The body is parsed twice: org.json reads code and errorMessage, and
                            // Gson maps the whole text to GoodsInfoBean. A null bean is reported
                            // as a failure with errorMessage.
                            GoodsInfoBean goodsInfoBean = GsonUtil.fromJson(response,GoodsInfoBean.class);
                            if(goodsInfoBean!=null)
                                callBack.onSuccess(goodsInfoBean.getData());
                            else
                                callBack.onFailure(responseObj.optString("errorMessage"));
                        }else {
                            callBack.onFailure(responseObj.optString("errorMessage"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // JSON errors, and any exception thrown by the callbacks above, land here
                        // and report the localized parse_error text.
                        callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
            }

            @Override
            public void onFailure(String url, String errorMsg, int statusCode) {
                callBack.onFailure(errorMsg);
            }
        });
        HttpManager.getInstance().sendSigned(detailApi);
    }

    /**
     * Sends the edited fields of detail, taking tokenId from the application rather than from a
     * parameter. On success the callback receives the response's errorMessage text as its String.
     */
    @Override
    public void updateDetail(Context context, CommodityDetail detail,final DefaultPresenterCallBack<String> callBack) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
        params.put("goodsNo", detail.getGoodsNo());
        params.put("goodsStatus", detail.getGoodsStatus());
        params.put("goodsName", detail.getGoodsName());
        params.put("sampleFlag", detail.getSampleFlag());
        // samplePrice is sent only when sampleFlag is "1"; for any other flag it is left out.
        if("1".equals(detail.getSampleFlag())){
            params.put("samplePrice", detail.getSamplePrice());
        }
        params.put("batchNumLimit", detail.getBatchNumLimit());
        //加入品牌判断
        if(!TextUtils.isEmpty(detail.getBrandNo())){
            params.put("brandNo",detail.getBrandNo());
        }
        //判断品牌
        if(!TextUtils.isEmpty(detail.getBrandName())){
            params.put("brandName",detail.getBrandName());
        }
        // Like the brand fields, goodsWeight is omitted when it is null or empty.
        if(!TextUtils.isEmpty(detail.getGoodsWeight())){
            params.put("goodsWeight",detail.getGoodsWeight());
        }

        //要遍历VIP价格
        List<VipPriceListEntity> vipPriceListEntities = detail.getVipPriceList();
        if(vipPriceListEntities!=null){
            for(VipPriceListEntity entity : vipPriceListEntities){
                // Levels 1 to 6 map to keys price1 to price6, so a level-3 entry with amount 12.5
                // is sent as price3. Any other level is skipped, and two entries of one level are
                // both put under the same key.
                switch (entity.getLevel()){
                    case 1:
                        params.put("price1", entity.getAmount());
                        break;
                    case 2:
                        params.put("price2", entity.getAmount());
                        break;
                    case 3:
                        params.put("price3", entity.getAmount());
                        break;
                    case 4:
                        params.put("price4", entity.getAmount());
                        break;
                    case 5:
                        params.put("price5", entity.getAmount());
                        break;
                    case 6:
                        params.put("price6", entity.getAmount());
                        break;
                }
            }
        }
        try {
            // skuList goes through Gson text into a JSONArray, so it is put as an array value. If
            // that conversion fails, the key is left out and the update is still sent.
            String skuListStr = GsonUtil.toJson(detail.getSkuList());
            JSONArray array = new JSONArray(skuListStr);

            params.put("skuList", array);
        }catch (Exception e){
            e.printStackTrace();
        }

        UpdateGoodsInfoApi updateGoodsInfoApi = new UpdateGoodsInfoApi(context,params, new HttpListener() {
            @Override
            public void onSuccess(String url, String response, int statusCode) {
                if(response!=null){
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String code = responseObj.optString("code");//状态码
                        if("000".equals(code)){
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
                callBack.onFailure(errorMsg);
            }
        });
        HttpManager.getInstance().sendSigned(updateGoodsInfoApi);
    }
}
