/*
 * Loads the merchant home data and the user's info for the home screen through two signed requests
 * that share this object as listener. Each load method keeps its own callback field, and onSuccess
 * and onFailure pick the field by tag, "MainApi" or "GetUserInfo". Both replies treat code "000"
 * as success and code "004" as a case that reports nothing, so a presenter waiting on either may
 * get no callback at all.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetUserInfoApi;
import com.torridex.ddop_seller.api.MainApi;
import com.torridex.ddop_seller.domain.MerchantHomeBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：HomeFragmentModel
 */
public class HomeFragmentModel implements HttpListener, IHomeFragmentModel {

    // 商家首页数据
    private DefaultPresenterCallBack<MerchantHomeBean.MerchantDatas> merchantCallBack;
    // 用户信息
    private DefaultPresenterCallBack<UserInfoBean> userInfoCallBack;

    @Override
    public void onSuccess(String tag, String data, int statusCode) {
        JSONObject object;
        switch (tag) {
            // A reply with code "004" reaches neither onSuccess nor onFailure of the merchant
            // callback. Other codes that are not "000" pass errorMessage along.
            case "MainApi":
                try {
                    object = new JSONObject(data);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    if ("000".equals(code)) {
                        MerchantHomeBean bean = GsonUtil.fromJson(data,
                                MerchantHomeBean.class);
                        // Only the inner data of the parsed bean is delivered.
                        merchantCallBack.onSuccess(bean.data);
                    } else if (!"004".equals(code)) {
                        // 返回码 004 时不回调错误
                        merchantCallBack.onFailure(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    merchantCallBack.onFailure(ZJSJApplication.getInstance().getString(
                            R.string.parse_error));
                }
                break;
            case "GetUserInfo":
                // Unlike the merchant case, a null body is skipped here without any callback.
                if (data != null) {
                    try {
                        object = new JSONObject(data);
                        String code = object.optString("code");
                        String msg = object.optString("errorMessage");
                        if ("000".equals(code)) {
                            UserInfoBean bean = GsonUtil.fromJson(data,
                                    UserInfoBean.class);
                            // The whole user info bean is delivered.
                            userInfoCallBack.onSuccess(bean);
                        } else if (!"004".equals(code)) {
                            userInfoCallBack.onFailure(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        userInfoCallBack.onFailure(ZJSJApplication.getInstance()
                                .getString(R.string.parse_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String tag, String error, int statusCode) {
        // Both tags report the generic network-error string; the error text and status code are
        // dropped.
        switch (tag) {
            case "MainApi":
                merchantCallBack.onFailure(ZJSJApplication.getInstance().getString(
                        R.string.net_error));
                break;
            case "GetUserInfo":
                userInfoCallBack.onFailure(ZJSJApplication.getInstance()
                        .getString(R.string.net_error));
                break;

        }
    }

    @Override
    public void loadMerchantHome(Context context, String tokenId, String merchantNo,
                                 DefaultPresenterCallBack<MerchantHomeBean.MerchantDatas> callBack) {
        this.merchantCallBack = callBack;
        // An empty or null token fails at once with the please-login text and sends nothing.
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("merchantNo", merchantNo);
            MainApi api = new MainApi(context, params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            merchantCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }


    }

    @Override
    public void loadUserInfo(Context context, String tokenId, DefaultPresenterCallBack<UserInfoBean> callBack) {
        // No token check is made here, so the request is sent even with an empty or null token.
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        GetUserInfoApi api = new GetUserInfoApi(context, params, this);
        HttpManager.getInstance().sendSigned(api);
        // The callback is set only after sendSigned returns, so a reply must arrive after this
        // method ends to reach it. A reply to an earlier call that arrives later also goes to this
        // callback.
        this.userInfoCallBack = callBack;
    }
}
