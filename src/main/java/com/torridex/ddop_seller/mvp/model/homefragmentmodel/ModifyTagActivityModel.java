/*
 * Loads a product's tags or the merchant's own tags and saves a new tag selection, each through a
 * signed request whose reply is judged by its "code" field. The token is read from the application
 * singleton at call time rather than passed in. Three callback fields hold the latest caller of
 * each operation. onSuccess and onFailure pick one of them by API name, and both update APIs share
 * the single update callback. A reply with a null body is dropped without calling any callback.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetAllLabelListApi;
import com.torridex.ddop_seller.api.GetAllMerchantLabelApi;
import com.torridex.ddop_seller.api.UpdateGoodsLabelApi;
import com.torridex.ddop_seller.api.UpdatemerchantLabelApi;
import com.torridex.ddop_seller.domain.GetLabelListByGoodsNoBean;
import com.torridex.ddop_seller.domain.SingleGoodsTagData;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyTagActivityModel implements HttpListener, IModifyTagActivityModel {

    /**
     * Used for the product-tag reply. The merchant-tag reply has its own field even though both
     * carry the same data type, so loading both at once keeps their results apart.
     */
    private DefaultPresenterCallBack<SingleGoodsTagData> goodsTagCallback;
    private DefaultPresenterCallBack<SingleGoodsTagData> merchantTagCallback;
    /**
     * Raw type: on success it receives the "000" code string rather than parsed data.
     */
    private DefaultPresenterCallBack updateCallback;

    @Override
    public void loadGoodsTag(String goodsNo, DefaultPresenterCallBack<SingleGoodsTagData> callback) {
        this.goodsTagCallback = callback;
        // Without a token the request is skipped and the please-login text is reported at once.
        if (!TextUtils.isEmpty(ZJSJApplication.getInstance().getTokenId())) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
            params.put("goodsNo", goodsNo);

            GetAllLabelListApi api = new GetAllLabelListApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            goodsTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }

    }

    @Override
    public void loadModifyTags(DefaultPresenterCallBack<SingleGoodsTagData> callback) {
        this.merchantTagCallback = callback;
        if (!TextUtils.isEmpty(ZJSJApplication.getInstance().getTokenId())) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", ZJSJApplication.getInstance().getTokenId());

            GetAllMerchantLabelApi api = new GetAllMerchantLabelApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            merchantTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }

    }

    @Override
    public void updateGoodsTag(String goodsNo, String labelIdStr, String labelNameStr, DefaultPresenterCallBack rcb) {
        this.updateCallback = rcb;
        if (!TextUtils.isEmpty(ZJSJApplication.getInstance().getTokenId())) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
            params.put("labelIdStr", labelIdStr);
            // labelNameStr is left out both when it is empty and when it is the literal text
            // "null", which is what Java string concatenation yields for a null reference. So
            // neither value is sent.
            if (TextUtils.isEmpty(labelNameStr) || "null".equals(labelNameStr)) {
            } else {
                params.put("labelNameStr", labelNameStr);
            }

            // goodsNo chooses the target. If it is null or empty, the merchant-label update is
            // sent without goodsNo; otherwise goodsNo is added and the product-label update is
            // used. Either reply lands in updateCallback.
            if (TextUtils.isEmpty(goodsNo)) { //修改商家标签
                UpdatemerchantLabelApi api = new UpdatemerchantLabelApi(params, this);
                HttpManager.getInstance().sendSigned(api);
            } else {
                params.put("goodsNo", goodsNo);
                UpdateGoodsLabelApi api = new UpdateGoodsLabelApi(params, this);
                HttpManager.getInstance().sendSigned(api);
            }
        } else {
            updateCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }

    }

    @Override
    public void onSuccess(String apiName, String rs, int loadType) {
        switch (apiName) {
            case "GetAllLabelListApi":

                // A null body skips every callback, so the caller gets neither success nor failure
                // for that reply.
                if (rs != null) {
                    try {
                        JSONObject jsobj = new JSONObject(rs);
                        String code = jsobj.optString("code", "");
                        String errorMessage = jsobj.optString("errorMessage", "");
                        if ("000".equals(code)) {
                            GetLabelListByGoodsNoBean bean = GsonUtil.fromJson(rs, GetLabelListByGoodsNoBean.class);
                            // Only the bean's data part is handed on, which is the
                            // SingleGoodsTagData the caller asked for.
                            goodsTagCallback.onSuccess(bean.data);
                        } else {
                            goodsTagCallback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        goodsTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }

                break;
            case "GetAllMerchantLabelApi":
                if (rs != null) {
                    try {
                        JSONObject jsobj = new JSONObject(rs);
                        String code = jsobj.optString("code", "");
                        String errorMessage = jsobj.optString("errorMessage", "");
                        if ("000".equals(code)) {
                            // The merchant reply is parsed with the same bean class as the product
                            // reply, so both are read as one JSON shape.
                            GetLabelListByGoodsNoBean bean = GsonUtil.fromJson(rs,
                                    GetLabelListByGoodsNoBean.class);
                            merchantTagCallback.onSuccess(bean.data);
                        } else {
                            merchantTagCallback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        merchantTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }

                break;
            // Both update APIs fall through to the same handling and the same callback.
            case "UpdatemerchantLabelApi":
            case "UpdateGoodsLabelApi":
                if (rs != null) {
                    try {
                        JSONObject jsobj = new JSONObject(rs);
                        String code = jsobj.optString("code", "");
                        String errorMessage = jsobj.optString("errorMessage", "");
                        if ("000".equals(code)) {
                            // No data is parsed for updates; the caller gets "000" as the success
                            // value.
                            updateCallback.onSuccess(code);
                        } else {
                            updateCallback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        updateCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }

                break;
        }
    }

    @Override
    public void onFailure(String apiName, String rs, int loadType) {

        // The failure body rs is not passed on; each case reports the localized network-error text
        // to the matching callback.
        switch (apiName) {
            case "GetAllLabelListApi":
                goodsTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "GetAllMerchantLabelApi":
                merchantTagCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "UpdatemerchantLabelApi":
            case "UpdateGoodsLabelApi":
                updateCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }
}
