/*
 * Backs the freight template screen with three server calls: loading a page of templates, marking
 * one template as the default, and setting a goods item's freight template with a default flag.
 * Each load or set method stores its own callback, reads the token from the application object,
 * and sends a signed request with this object as listener. onSuccess and onFailure route the reply
 * by tag to the matching callback. A list load and a set call can therefore be in flight together,
 * but two calls of the same kind share one slot, and the later one receives both replies.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.FreightTemplateListApi;
import com.torridex.ddop_seller.api.SetFreightDefaultApi;
import com.torridex.ddop_seller.api.SetGoodsFreightDefaultApi;
import com.torridex.ddop_seller.domain.FreightTemplateData;
import com.torridex.ddop_seller.domain.FreightTemplateListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：FreightTempActivityModel
 */
public class FreightTempActivityModel implements HttpListener,
        IFreightTempActivityModel {

    //获取运费模板列表
    private DefaultPresenterCallBack<FreightTemplateListBean> listCallBack;

    //设置为默认的运费模板
    private DefaultPresenterCallBack<String> freightDefaultCallBack;

    //设置商品运费为默认
    private DefaultPresenterCallBack<String> goodsFreightCallBack;

    @Override
    public void onSuccess(String tag, String data, int statusCode) {
        // One JSONObject variable is reused by the three cases, and each case parses the body
        // afresh.
        JSONObject object;
        switch (tag) {
            case "FreightTemplateListApi":
                try {
                    object = new JSONObject(data);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    // Only code "000" is success. Any other value, including an empty one when
                    // "code" is absent, sends errorMessage to the list callback.
                    if ("000".equals(code)) {
                        FreightTemplateListBean bean = GsonUtil.fromJson(data,
                                FreightTemplateListBean.class);
                        // The whole parsed bean is passed on, not an inner part of it.
                        listCallBack.onSuccess(bean);
                    } else {
                        listCallBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    // If the body is not JSON, the error is printed and the parse-error text is
                    // reported. The same holds for the other two tags.
                    e.printStackTrace();
                    listCallBack.onFailure(ZJSJApplication.getInstance().getString(
                            R.string.parse_error));
                }
                break;
            case "SetFreightDefaultApi":
                try {
                    object = new JSONObject(data);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    if ("000".equals(code)) {
                        // On success the callback receives the code itself, so its value is always
                        // "000"; no body data is parsed.
                        freightDefaultCallBack.onSuccess(code);
                    } else {
                        freightDefaultCallBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    freightDefaultCallBack.onFailure(ZJSJApplication.getInstance()
                            .getString(R.string.parse_error));
                }
                break;
            case "SetGoodsFreightDefaultApi":
                try {
                    object = new JSONObject(data);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    if ("000".equals(code)) {
                        // Delivers the literal code "000"; the rest of the body is not read.
                        goodsFreightCallBack.onSuccess(code);
                    } else {
                        goodsFreightCallBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    goodsFreightCallBack.onFailure(ZJSJApplication.getInstance()
                            .getString(R.string.parse_error));
                }
                break;
        }
    }

    /**
     * Every handled tag maps to the network-error string. The error text and status code are not
     * passed on, and unknown tags are ignored.
     */
    @Override
    public void onFailure(String tag, String error, int statusCode) {
        switch (tag) {
            case "FreightTemplateListApi":
                listCallBack.onFailure(ZJSJApplication.getInstance().getString(
                        R.string.net_error));
                break;
            case "SetFreightDefaultApi":
                freightDefaultCallBack.onFailure(ZJSJApplication.getInstance()
                        .getString(R.string.net_error));
                break;
            case "SetGoodsFreightDefaultApi":
                goodsFreightCallBack.onFailure(ZJSJApplication.getInstance()
                        .getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void loadFreightTemplates(int pageNo, int pageSize,
                                     DefaultPresenterCallBack<FreightTemplateListBean> callBack) {
        this.listCallBack = callBack;
        // The token comes from the application object on each call rather than from the caller.
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            FreightTemplateListApi api = new FreightTemplateListApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            // Without a token, the callback fails at once with the please-login text and nothing
            // is sent.
            listCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void setDefaultFreight(FreightTemplateData data,
                                  DefaultPresenterCallBack<String> callBack) {
        this.freightDefaultCallBack = callBack;
        // The token is read twice, once for the check and once for the parameter.
        if (!TextUtils.isEmpty(ZJSJApplication.getInstance().getTokenId())) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
            // data must not be null, since its id field is read directly to name the template.
            params.put("id", data.id);
            SetFreightDefaultApi api = new SetFreightDefaultApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            freightDefaultCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void setGoodsDefaultFreight(String goodsNo, String freightTemplateId,
                                       int isDefault, DefaultPresenterCallBack<String> callBack) {
        this.goodsFreightCallBack = callBack;
        if (!TextUtils.isEmpty(ZJSJApplication.getInstance().getTokenId())) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", ZJSJApplication.getInstance().getTokenId());
            // The template id travels under the key "ftTemplateId". goodsNo and freightTemplateId
            // are put as given, with no empty check.
            params.put("ftTemplateId", freightTemplateId);
            params.put("goodsNo", goodsNo);
            // isDefault is sent as an int without any range check.
            params.put("isDefault", isDefault);
            SetGoodsFreightDefaultApi api = new SetGoodsFreightDefaultApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            goodsFreightCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }
}
