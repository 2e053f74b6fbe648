/*
 * Creates a merchant sub-account. addSubAccount checks connectivity, shows loading and sends a
 * signed addAccountApi request carrying the token, account, nickname and status, with this
 * presenter as the listener. The reply comes back through onSuccess or onFailure, which switch on
 * the api name. For addAccountApi, each branch hides loading and then reports one of four things:
 * the result code, the server's errorMessage, a parse error or a network error string.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.addAccountApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.IAddNewSubAccountView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewSubAccountPresenter implements HttpListener, IAddNewSubAccountPresenter {

    /**
     * The only view this presenter drives; it is fixed at construction, and attachView does not
     * replace it.
     */
    private final IAddNewSubAccountView view;

    public AddNewSubAccountPresenter(IAddNewSubAccountView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String api, String result, int requestCode) {
        // Replies under any other api name pass through the switch with no effect on the view.
        switch (api) {
            case "addAccountApi":
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    String erroMessage = object.optString("errorMessage");
                    // Only the code "000" counts as success. A missing code reads as "" from
                    // optString and so takes the error branch, where errorMessage may itself be
                    // empty.
                    if ("000".equals(code)) {
                        view.showAddResult(code);
                        view.hideLoading();
                    } else {
                        view.showError(erroMessage);
                        view.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String api, String result, int requestCode) {
        switch (api) {
            case "addAccountApi":
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                view.hideLoading();
                break;
        }
    }

    @Override
    public void addSubAccount(String account, String name, String status) {
        // Connectivity is checked before any request is built, so nothing is sent offline; in that
        // case loading is hidden even though it was never shown.
        boolean netWorkOn = NetWorkUtil.isNetworkAvailable();
        if (!netWorkOn) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {
            view.showLoading();

            String userToken = ZJSJApplication.getInstance().getTokenId();
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", userToken);
            params.put("merchantAccount", account);
            params.put("nickName", name);
            params.put("status", status);
            // Passing this as the listener routes the reply to onSuccess and onFailure, whose
            // switches handle it under the name addAccountApi.
            addAccountApi api = new addAccountApi(params, this);

            HttpManager.getInstance().sendSigned(api);
        }
    }

    /**
     * Has an empty body; the view is already supplied through the constructor.
     */
    @Override
    public void attachView(IAddNewSubAccountView view) {

    }

    @Override
    public void setLoading(boolean refreshing) {

    }
}
