/*
 * Sets a new login password. It validates the two entries locally, sends the account and an
 * encrypted password as a signed request, and reports the JSON reply to the view. The account is
 * kept in a field between sending and the reply so onPasswordUpdated can return it. A "000" code
 * is success; other codes show the server's errorMessage, and a reply that cannot be parsed shows
 * a parse error.
 */
package com.torridex.ddop_seller.mvp.presenter.loginpresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.SetLoginPwdApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.loginview.IUpdateLoginPwdActivityView;
import com.torridex.ddop_seller.utils.EncryptUtil;
import com.torridex.ddop_seller.utils.StringUtils;

import org.json.JSONObject;

public class UpdateLoginPwdPresenter implements HttpListener, IUpdateLoginPwdActivityPresenter {
    private final IUpdateLoginPwdActivityView view;
    private String account;

    public UpdateLoginPwdPresenter(IUpdateLoginPwdActivityView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String method, String content, int statusCode) {
        switch (method) {
            case "SetLoginPwdApi":
                try {
                    JSONObject json = new JSONObject(content);
                    String code = json.optString("code");
                    String errorMessage = json.optString("errorMessage");
                    if ("000".equals(code)) {
                        view.hideLoading();
                        view.onPasswordUpdated(code, account);
                    } else {
                        view.hideLoading();
                        view.showError(errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String method, String content, int statusCode) {
        // Every transport failure gets the same generic network text, whatever the API.
        view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
        view.hideLoading();
    }

    @Override
    public void changePassword(String newPwd, String rePwd, String account) {
        // The checks stop at the first failure, in this order: empty new password, empty repeat,
        // mismatch, the StringUtils rule, then a length of 6 to 12 inclusive. For example, "abc12"
        // typed twice, if isValidPassword accepts it, still fails on its length of 5, while
        // "abc123" would go on to the request.
        if (TextUtils.isEmpty(newPwd)) {
            view.showError(view.getContext().getString(R.string.please_input_new_pwd));
        } else if (TextUtils.isEmpty(rePwd)) {
            view.showError(view.getContext().getString(R.string.repeat_new_pwd));
        } else if (!TextUtils.equals(newPwd, rePwd)) {
            view.showError(view.getContext().getString(R.string.The_two_passwords_differ));
        } else if (!StringUtils.isValidPassword(newPwd)) {
            view.showError(view.getContext().getString(R.string.pwd_error_mention));
        } else if (newPwd.length() < 6 || newPwd.length() > 12) {
            view.showError(view.getContext().getString(R.string.pwd_not_enough_long));
        } else {
            // Stored only when every check passes, so a failed check keeps the previous account.
            this.account = account;
            view.showLoading();
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("account", account);
            // The request carries the output of EncryptUtil.encrypt for the utf-8 text, not newPwd
            // itself.
            params.put("passwd", EncryptUtil.encrypt(newPwd, "utf-8"));
            SetLoginPwdApi api = new SetLoginPwdApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        }
    }

    @Override
    public void attachView(IUpdateLoginPwdActivityView view) {

    }

    @Override
    public void setLoading(boolean enabled) {

    }
}
