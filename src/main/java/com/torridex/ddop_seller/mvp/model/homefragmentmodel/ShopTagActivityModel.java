/*
 * Loads tag lists from two endpoints, one giving the labels of a single goods item and one giving
 * the merchant's labels, and reports each list to its own presenter callback. saveShopTag and
 * loadShopTags each store their callback in a separate field and send a signed request with this
 * object as listener, so both requests can be in flight without their replies crossing. onSuccess
 * and onFailure switch on the API name to pick the matching field. Both success branches parse the
 * body as GetLabelListByGoodsNoBean and pass on only its data part. Each load call replaces the
 * callback for its own endpoint.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetLabelListByGoodsNoApi;
import com.torridex.ddop_seller.api.GetMerchantLabelListApi;
import com.torridex.ddop_seller.domain.GetLabelListByGoodsNoBean;
import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopTagActivityModel implements HttpListener,IShopTagActivityModel {
    /**
     * Callback for the per-goods label request, set by saveShopTag and used only for
     * GetLabelListByGoodsNoApi replies.
     */
    private DefaultPresenterCallBack<SingleGoodsTagData> goodsTagCallback;
    /**
     * Callback for the merchant label request, set by loadShopTags and used only for
     * GetMerchantLabelListApi replies.
     */
    private DefaultPresenterCallBack<SingleGoodsTagData> merchantTagCallback;

    @Override
    public void onSuccess(String apiName, String response, int sequence) {
        switch (apiName) {
            case "GetLabelListByGoodsNoApi":
                // A null body produces no callback at all for this request.
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.optString("code");
                        String message = object.optString("errorMessage");
                        // "000" is the only code the success path accepts; any other code sends
                        // the server's errorMessage to the failure callback.
                        if ("000".equals(code)) {
                            GetLabelListByGoodsNoBean goodsTagBean = GsonUtil.fromJson(response, GetLabelListByGoodsNoBean.class);
                            // Only the data field, typed as SingleGoodsTagData, reaches the
                            // presenter.
                            goodsTagCallback.onSuccess(goodsTagBean.data);
                        } else {
                            goodsTagCallback.onFailure(message);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is logged and reported as a failure with the parse-error text.
                        e.printStackTrace();
                        goodsTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
            case "GetMerchantLabelListApi":
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.optString("code");
                        String message = object.optString("errorMessage");
                        if ("000".equals(code)) {
                            // The merchant reply is parsed with the same bean class as the goods
                            // reply, so both endpoints must return the same JSON layout.
                            GetLabelListByGoodsNoBean goodsTagBean = GsonUtil.fromJson(response, GetLabelListByGoodsNoBean.class);
                            merchantTagCallback.onSuccess(goodsTagBean.data);
                        } else {
                            merchantTagCallback.onFailure(message);
                        }
                    } catch (JSONException e) {
                        // Handled as in the goods branch: the error is logged, then reported with
                        // the parse-error text.
                        e.printStackTrace();
                        merchantTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int sequence) {
        switch (apiName){
            case "GetLabelListByGoodsNoApi":
                // A network failure reports the generic net-error text only to the callback of the
                // endpoint that failed.
                goodsTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "GetMerchantLabelListApi":
                merchantTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    /**
     * Sends goodsNo with the token to GetLabelListByGoodsNoApi; the reply arrives later in
     * onSuccess under that API name.
     */
    @Override
    public void saveShopTag(String goodsNo, DefaultPresenterCallBack<SingleGoodsTagData> callback) {
        this.goodsTagCallback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {

            ZJSJRequestParams bodys = new ZJSJRequestParams();
            bodys.put("tokenId",ZJSJApplication.getInstance().getTokenId());
            bodys.put("goodsNo",goodsNo);

            GetLabelListByGoodsNoApi api = new GetLabelListByGoodsNoApi(bodys, this);
            HttpManager.getInstance().sendSigned(api);

        } else {
            // With no token no request is made, and the please-login text goes to the callback
            // immediately.
            goodsTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    /**
     * Requests the merchant's labels with only the token in the body; the reply is routed to
     * merchantTagCallback.
     */
    @Override
    public void loadShopTags(DefaultPresenterCallBack<SingleGoodsTagData> callback) {
        this.merchantTagCallback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {

            ZJSJRequestParams bodys = new ZJSJRequestParams();
            bodys.put("tokenId",ZJSJApplication.getInstance().getTokenId());

            GetMerchantLabelListApi api = new GetMerchantLabelListApi(bodys, this);
            HttpManager.getInstance().sendSigned(api);

        } else {
            // The missing-token case is reported synchronously, so the presenter gets the
            // please-login text before this method returns.
            merchantTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
