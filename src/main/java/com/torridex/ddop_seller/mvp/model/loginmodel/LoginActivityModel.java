/*
 * Sends the login and user-info requests and turns their replies into callback results. Each
 * request method builds the parameters, hands this object to the API as its HttpListener, sends
 * the request signed, and then stores the caller's callback in a field. The HTTP layer later calls
 * onSuccess or onFailure, which pick the stored callback by API name. Only one callback per
 * request kind is held, so a second call before the first reply replaces it, and both replies then
 * go to the newer callback.
 */
package com.torridex.ddop_seller.mvp.model.loginmodel;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetUserInfoApi;
import com.torridex.ddop_seller.api.LoginApi;
import com.torridex.ddop_seller.domain.LoginBean;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、获取用户信息
 */
public class LoginActivityModel implements HttpListener, ILoginActivityModel {

    /**
     * Set by requestLogin and read by both listener methods under the LoginApi name.
     */
    private DefaultPresenterCallBack<LoginBean.LoginData> loginCallback;
    private DefaultPresenterCallBack<UserInfoBean> userInfoCallback;

    @Override
    public void onSuccess(String apiName, String response, int requestCode) {
        // Names other than these two are ignored, and a null response reports nothing, so the
        // callback is never called.
        switch (apiName) {
            case "LoginApi":
                if (response != null) {
                    try {
                        JSONObject loginObj = new JSONObject(response);
                        String code = loginObj.optString("code");
                        String errorMessage = loginObj.optString("errorMessage");
                        // Success only when code is exactly "000"; optString yields an empty
                        // string for a missing field, so a reply such as {"errorMessage":"x"} ends
                        // in onFailure("x").
                        if ("000".equals(code)) {
                            // The reply is parsed a second time with Gson to fill the bean, and
                            // only its data part goes to the caller.
                            LoginBean loginBean = GsonUtil.fromJson(response, LoginBean.class);
                            loginCallback.onSuccess(loginBean.data);
                        } else {
                            loginCallback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        // A malformed body is logged and reported as a failure.
                        e.printStackTrace();
                        loginCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
            case "GetUserInfo":
                if (response != null) {
                    try {
                        JSONObject loginObj = new JSONObject(response);
                        String code = loginObj.optString("code");
                        String errorMessage = loginObj.optString("errorMessage");
                        if ("000".equals(code)) {
                            UserInfoBean userInfoBean = GsonUtil.fromJson(response, UserInfoBean.class);
                            userInfoCallback.onSuccess(userInfoBean);
                        } else {
                            userInfoCallback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        userInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String fromWhereFlag, String responseStr, int requestCode) {
        // Any transport failure becomes the same localized network-error text; responseStr and
        // requestCode are not passed on.
        switch (fromWhereFlag) {
            case "LoginApi":
                if (loginCallback != null) {
                    loginCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                }
                break;
            case "GetUserInfo":
                userInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    /**
     * 登录
     */
    @Override
    public void requestLogin(String account, String passwd, DefaultPresenterCallBack<LoginBean.LoginData> callBack) {
        ZJSJRequestParams params2 = new ZJSJRequestParams();
        params2.put("account", account);// 登录账号
        // Only the password is encoded before sending; the account goes as typed.
        params2.put("passwd", EncryptUtil.encrypt(passwd, "utf-8")); // 登录密码
        LoginApi loginApi = new LoginApi(params2, this);
        HttpManager.getInstance().sendSigned(loginApi);
        this.loginCallback = callBack;
    }

    /**
     * 获取用户信息
     */
    @Override
    public void requestUserInfo(String tokenId, final String merchantNo, DefaultPresenterCallBack<UserInfoBean> callBack) {
        ZJSJRequestParams r = new ZJSJRequestParams();
        r.put("tokenId", tokenId);
        r.put("merchantNo", merchantNo);
        GetUserInfoApi categoryApi = new GetUserInfoApi(r, this);
        HttpManager.getInstance().sendSigned(categoryApi);
        // Replaces any earlier user-info callback; the reply is routed back under the GetUserInfo
        // name.
        userInfoCallback = callBack;
    }
}
