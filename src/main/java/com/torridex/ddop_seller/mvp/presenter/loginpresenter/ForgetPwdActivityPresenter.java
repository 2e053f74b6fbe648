/*
 * Runs the forgotten-password step. It checks that a phone number and an SMS code were entered,
 * sends them as a signed request, and turns the JSON reply into view calls. The phone is kept in a
 * field between the request and the reply, so the reply handler can pass it to the view. Replies
 * come back through the HttpListener callbacks and are routed by the name of the API that produced
 * them. A code of "000" counts as success; any other code shows the server's errorMessage.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.ForgetPwdCheckApi;
import com.torridex.ddop_seller.api.VerifySmsCodeApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.loginview.IForgetPasswordActivityView;

import org.json.JSONObject;

public class ForgetPwdActivityPresenter implements HttpListener, IForgetPwdActivityPresenter {
    /**
     * Set once in the constructor; every callback reports to this view.
     */
    private final IForgetPasswordActivityView view;
    /**
     * Phone of the latest request. It is set only when validation passes and is read when a reply
     * arrives.
     */
    private String phone;



    public ForgetPwdActivityPresenter(IForgetPasswordActivityView view) {
        this.view = view;
    }

    @Override
    public void verifySmsCode(String account, String code) {
        // The checks run in order, so an empty phone is reported even when the code is also empty.
        // On either error no request is sent and loading is never shown.
        if (TextUtils.isEmpty(account)) {
            view.showError(view.getContext().getString(R.string.please_input_mobilephone));
        } else if (TextUtils.isEmpty(code)) {
            view.showError(view.getContext().getString(R.string.please_input_register_Validate));
        } else {
            view.showLoading();
            // Stored before sending so that onSuccess can hand it to onPasswordReset.
            phone = account;
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("phone", account);
            // Every verification request sends type as the fixed value "3".
            params.put("type", "3");
            params.put("smsCode", code);
            VerifySmsCodeApi api = new VerifySmsCodeApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        }
    }

    @Override
    public void attachView(IForgetPasswordActivityView view) {

    }

    @Override
    public void setLoading(boolean enabled) {

    }

    @Override
    public void onSuccess(String method, String content, int statusCode) {
        // The method string is matched against the API class names. A name that is not listed
        // falls through without any view call.
        switch (method) {
            case "ForgetPwdCheckApi":
                try {
                    JSONObject json = new JSONObject(content);
                    String code = json.optString("code");
                    String errorMessage = json.optString("errorMessage");
                    if ("000".equals(code)) {
                        view.hideLoading();
                        view.onPasswordReset(code, phone);
                    } else {
                        view.hideLoading();
                        view.showError(errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "VerifySmsCodeApi":
                try {
                    JSONObject json = new JSONObject(content);
                    String code = json.optString("code");
                    String errorMessage = json.optString("errorMessage");
                    // Only the exact string "000" is success. A missing code becomes "" through
                    // optString and takes the error branch.
                    if ("000".equals(code)) {
                        view.hideLoading();
                        view.onPasswordReset(code, phone);
                    } else {
                        view.hideLoading();
                        view.showError(errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON still ends the loading state and shows the generic
                    // parse-error text.
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    private void checkMobilePhone(String phone) {
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("mobilePhone",phone);
        ForgetPwdCheckApi api = new ForgetPwdCheckApi(params,this);
        HttpManager.getInstance().sendSigned(api);

    }

    @Override
    public void onFailure(String method, String content, int statusCode) {
        // Every transport failure, whatever the API, shows the same network error and ends
        // loading.
        view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
        view.hideLoading();
    }
}
