/*
 * Saves and reloads the seller's download limit setting through signed HTTP requests.
 * saveDownLoadLimit checks connectivity, shows loading and sends the limit as the downloadLimit7
 * parameter. loadDownLoadLimit fetches user info and, on success, stores it through
 * AccountUtils.saveUserInfo before notifying the view. Both replies return through onSuccess and
 * onFailure, which dispatch on the API tag string.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetUserInfoApi;
import com.torridex.ddop_seller.api.Image7daylimitApi;
import com.torridex.ddop_seller.domain.UserInfoBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.ISetDownLoadLimitView;
import com.torridex.ddop_seller.utils.AccountUtils;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetDownLoadLimitPresenter implements HttpListener, ISetDownLoadLimitPresenter {


    private final ISetDownLoadLimitView view;

    public SetDownLoadLimitPresenter(ISetDownLoadLimitView view) {
        this.view = view;
    }

    @Override
    public void attachView(ISetDownLoadLimitView view) {

    }

    @Override
    public void setLoading(boolean isComplete) {

    }

    int pageSize= 10;
    int pageNum = 1;
    @Override
    public void onSuccess(String api, String result, int rsaResultIndex) {
        switch (api) {

            // Save reply: code "000" passes the code to showSaveSuccess, and any other code shows
            // the server's errorMessage. On every path, loading is hidden after the message.
            case "Image7daylimitApi":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)){
                        view.showSaveSuccess(code);
                        view.hideLoading();
                    } else {
                        view.showError(errorMessage);
                        view.hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    view.hideLoading();
                }
                break;
            // The user-info reply is handled only when the tag equals "GetUserInfo" and the body
            // is non-null; a null body leaves the view untouched.
            case "GetUserInfo":
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.optString("code");
                        jsonObject.optString("errorMessage");
                        if ("000".equals(code)){
                            // The body is deserialized again with GsonUtil, and its data field is
                            // stored through AccountUtils before the view is notified with the
                            // code.
                            AccountUtils.saveUserInfo(GsonUtil.fromJson(result, UserInfoBean.class).data);

                            view.showSaveError(code);

                        } else {
                            // For a non-"000" code no message is shown; only loading is hidden.
                            view.hideLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.hideLoading();
                        view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String api, String result, int status) {
        switch (api) {

            case "Image7daylimitApi":
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                view.hideLoading();
                break;

            // A failed user-info request shows the network error but, unlike the save path, does
            // not call hideLoading.
            case "GetUserInfo":
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }


    /**
     * 保存下载限制
     */
    @Override
    public void saveDownLoadLimit(String limit) {

        // When offline, nothing is sent and no callback follows, so the connectivity message and
        // hideLoading are issued here directly.
        if (!NetWorkUtil.isNetworkConnected()) {
            view.showError("请检查网络连接");
            view.hideLoading();
        } else {

            //显示loading
            view.showLoading();

            String tokenId = ZJSJApplication.getInstance().getTokenId();


            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("downloadLimit7", limit);

            Image7daylimitApi loginReq = new Image7daylimitApi(params, this);


            // The reply arrives through onSuccess or onFailure under the "Image7daylimitApi" tag.
            HttpManager.getInstance().sendSigned(loginReq);


        }
    }

    //获取用户信息
    @Override
    public void loadDownLoadLimit() {

        // Unlike saveDownLoadLimit, this sends without a connectivity check or showLoading;
        // failures still reach onFailure.
        String tokenId = ZJSJApplication.getInstance().getTokenId();


        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);

        GetUserInfoApi loginReq = new GetUserInfoApi(params, this);


        HttpManager.getInstance().sendSigned(loginReq);
    }

}
