/*
 * Updates a sub-account's nickname, status and first-open flag with one signed request and reports
 * the server's answer to the view. updateSubAccount checks connectivity, shows loading and sends
 * the four caller values with the tokenId. HttpManager then calls onSuccess or onFailure, which
 * act only on the "UpdateAccountStatusApi" tag. Every handled reply hides loading after the view
 * is told the result.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.UpdateAccountStatusApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.IUpdateSubAccountView;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSubAccountPresenter implements HttpListener, IUpdateSubAccountPresenter{


    /**
     * Set in the constructor and never replaced; attachView leaves it as it is.
     */
    private final IUpdateSubAccountView view;

    public UpdateSubAccountPresenter(IUpdateSubAccountView view) {
        this.view = view;
    }

    @Override
    public void attachView(IUpdateSubAccountView view) {

    }

    @Override
    public void setLoading(boolean isComplete) {

    }

    int pageSize= 10;
    int pageNum = 1;
    @Override
    public void onSuccess(String api, String result, int rsaResultIndex) {
        switch (api) {

            case "UpdateAccountStatusApi":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");

                    // Code "000" passes the code string to showUpdateResult. Any other code,
                    // including a missing one that optString reads as empty, shows the server's
                    // errorMessage.
                    if ("000".equals(code)){
                        view.showUpdateResult(code);
                       view.hideLoading();
                    } else {
                        view.showError(errorMessage);
                        view.hideLoading();
                    }
                } catch (JSONException e) {
                    // If the body is not valid JSON, the exception is printed, the view is
                    // shown an error and loading is hidden.
                    e.printStackTrace();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    view.hideLoading();
                }
                break;
        }
    }

    @Override
    public void onFailure(String api, String result, int status) {
        switch (api) {

            // Transport failures show the generic network error string whatever the result body or
            // status.
            case "UpdateAccountStatusApi":
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                view.hideLoading();
                break;
        }
    }


    /**
     * 更新子账号信息及状态
     */
    @Override
    public void updateSubAccount(String merchantAccount, String nickName, String status, String firstOpenFlag) {

        // When offline, nothing is sent and no callback follows, so the message and hideLoading
        // are issued here directly.
        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {

            //显示loading
            view.showLoading();

            String tokenId = ZJSJApplication.getInstance().getTokenId();


            ZJSJRequestParams params = new ZJSJRequestParams();
            // All four values are sent unchanged alongside tokenId, with no checks here.
            params.put("tokenId", tokenId);
            params.put("merchantAccount",merchantAccount);
            params.put("nickName",nickName);
            params.put("status",status);
            params.put("firstOpenFlag",firstOpenFlag);

            UpdateAccountStatusApi loginReq = new UpdateAccountStatusApi(params, this);


            HttpManager.getInstance().sendSigned(loginReq);


        }
    }
}
