/*
 * Fetches the merchant's profile, saves edited profile fields and updates the shop icon, each as a
 * signed request answered through this listener. Each operation keeps its callback in its own
 * field, which is overwritten on every call. onSuccess sends the reply body to one of three
 * handlers by API name. Info and icon replies count as success only when the code is "000". The
 * profile reply is parsed by ParseUtils; on success the fresh data is stored locally, with the
 * local username kept.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetUserInfoApi;
import com.torridex.ddop_seller.api.UpdateMerchantIconApi;
import com.torridex.ddop_seller.api.UpdateMerchantInfoApi;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.domain.api_bean.GetMemberInfoBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.ParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class PersonalInfoModel implements HttpListener, IPersonalInfoModel {

    private DefaultPresenterCallBack<UserBean> userInfoCallback;
    private DefaultPresenterCallBack updateInfoCallback;
    private DefaultPresenterCallBack iconCallback;

    @Override
    public void loadUserProfile(Context mContext, DefaultPresenterCallBack<UserBean> callback) {
        this.userInfoCallback = callback;
        String token = ZJSJApplication.getInstance().getTokenId();
        // With no token the method returns quietly: no request is sent and the callback is not
        // called, so the caller keeps whatever it already shows.
        if (!TextUtils.isEmpty(token)) { //已登录，获取用户最新用户信息
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", token);
            // This is the only request here that is built with a Context.
            GetUserInfoApi api = new GetUserInfoApi(mContext, params, this);
            HttpManager.getInstance().sendSigned(api);
        }
    }

    @Override
    public void saveUserProfile(UserBean user, DefaultPresenterCallBack callback) {
        this.updateInfoCallback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        // A null user or a missing token returns without a request and without a callback.
        if (user != null && !TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            // These fields are put without any check. Only merchantLogo is skipped, when iconUrl
            // is null or empty.
            params.put("shopkeeper", user.shopkeeper);
            params.put("sex", user.sex);
            params.put("mobilePhone", user.mobilePhone);
            params.put("telephone", user.telephone);
            params.put("identityNo", user.identityNo);
            params.put("provinceNo", user.provinceNo);
            params.put("cityNo", user.cityNo);
            params.put("countyNo", user.countyNo);
            params.put("contractNo", user.contractNo);
            params.put("detailAddress", user.detailAddress);
            params.put("description", user.description);
            if (!TextUtils.isEmpty(user.iconUrl)) {
                params.put("merchantLogo", user.iconUrl);
            }

            UpdateMerchantInfoApi api = new UpdateMerchantInfoApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        }
    }

    @Override
    public void updateUserInfo(String url, DefaultPresenterCallBack rcb) {
        this.iconCallback = rcb;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("iconUrl", url);

            UpdateMerchantIconApi api = new UpdateMerchantIconApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            iconCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public void onSuccess(String apiName, String rs, int loadType) {

        // The profile reply is matched on the name "GetUserInfo", not on the class name
        // GetUserInfoApi.
        switch (apiName) {
            case "UpdateMerchantInfoApi":
                handleInfoResult(rs);
                break;
            case "UpdateMerchantIconApi":
                handleIconResult(rs);
                break;
            case "GetUserInfo":
                handleUserInfoResult(rs);
                break;
        }
    }

    private void handleIconResult(String rs) {
        try {
            JSONObject result = new JSONObject(rs);
            String code = result.optString("code", "");
            // There are three outcomes. "000" is success and passes the code on. Any other
            // non-empty code gives onFailure with the code and message joined without a separator,
            // so "105" and "Bad url" give "105Bad url". A missing or empty code is treated as a
            // parse error.
            if (TextUtils.equals("000", code)) {
                iconCallback.onSuccess(code);
            } else if (!TextUtils.isEmpty(code)) {
                String msg = result.optString("errorMessage", "");
                iconCallback.onFailure(code + msg);
            } else {
                iconCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            iconCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
        }
    }

    @Override
    public void onFailure(String apiName, String rs, int loadType) {

        switch (apiName) {
            case "UpdateMerchantInfoApi":
                updateInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "GetUserInfo":
                userInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "UpdateMerchantIconApi":
                iconCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    private void handleInfoResult(String rs) {
        try {
            JSONObject result = new JSONObject(rs);
            String code = result.optString("code", "");
            // Uses the same three-way code check as handleIconResult, but reports to the
            // profile-save callback.
            if (TextUtils.equals("000", code)) {
                updateInfoCallback.onSuccess(code);
            } else if (!TextUtils.isEmpty(code)) {
                String msg = result.optString("errorMessage", "");
                updateInfoCallback.onFailure(code + msg);
            }else{
                updateInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            updateInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
        }
    }

    private void handleUserInfoResult(String rs) {
        // A null bean is treated as an unreadable reply; for a non-null bean, bean.isSuccess
        // decides between fresh and cached data.
        GetMemberInfoBean bean = ParseUtils.parse(rs, GetMemberInfoBean.class);
        if (bean != null && bean.isSuccess) {
            // 保留本地用户的用户名
            String username = ZJSJApplication.getInstance().getUserBean().getUsername();
            // The server copy has its username replaced with the local name before it is saved, so
            // saving never changes the stored username.
            bean.data.setUsername(username);
            // The data is saved locally before the callback fires.
            AccountUtils.saveUserInfo(bean.data);
            userInfoCallback.onSuccess(bean.data);
        } else if (bean != null) {
            // A readable but unsuccessful reply is not shown as an error; the caller gets the
            // cached local user through onSuccess.
            userInfoCallback.onSuccess(ZJSJApplication.getInstance().getUserBean());
        } else {
            // An unreadable reply produces two calls in a row: first onFailure with the
            // parse-error text, then onSuccess with the cached local user. The presenter must
            // handle both.
            userInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            userInfoCallback.onSuccess(ZJSJApplication.getInstance().getUserBean());
        }
    }
}
