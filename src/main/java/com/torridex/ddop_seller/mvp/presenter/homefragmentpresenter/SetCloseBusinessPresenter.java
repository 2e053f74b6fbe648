/*
 * Sends a request to change the shop's operating status and closure window, then turns the
 * server's reply into view calls. setCloseBusiness builds a signed request from the application's
 * tokenId and the three caller strings, and registers this object as the listener. HttpManager
 * later reports back through onSuccess or onFailure with an API tag. Only the
 * "UpdateBusinessStatusApi" tag is handled, and the view given to the constructor is the only
 * state every callback uses.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.UpdateBusinessStatusApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.ISetCloseBusinessView;

import org.json.JSONException;
import org.json.JSONObject;

public class SetCloseBusinessPresenter implements HttpListener, ISetCloseBusinessPresenter{


    /**
     * Set once in the constructor; attachView does not replace it, so the view given at
     * construction receives every result.
     */
    private final ISetCloseBusinessView view;

    public SetCloseBusinessPresenter(ISetCloseBusinessView view) {
        this.view = view;
    }

    @Override
    public void attachView(ISetCloseBusinessView view) {

    }

    @Override
    public void setLoading(boolean isComplete) {

    }

    @Override
    public void onSuccess(String api, String result, int rsaResultIndex) {
        // Replies are routed by API tag; any other tag falls through the switch, and nothing
        // reaches the view, so loading is not hidden.
        switch (api) {
            case "UpdateBusinessStatusApi":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    // Only the code "000" counts as success. optString returns an empty string for
                    // an absent field, so a body without "code" takes the error branch and shows
                    // errorMessage, which may also be empty.
                    if ("000".equals(code)){
                        view.showCloseResult(code);
                        view.hideLoading();
                    } else {
                        view.hideLoading();
                        view.showError(errorMessage);
                    }
                } catch (JSONException e) {
                    // If the body is not valid JSON, the exception is printed, loading is hidden
                    // and the view shows the parse error.
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String api, String result, int status) {
        // Any transport failure shows the generic network error string; the response body and
        // status are not shown.
        switch (api) {

            case "UpdateBusinessStatusApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }


    /**
     * 设置店铺营业状态及歇业时间
     */
    @Override
    public void setCloseBusiness(String operateStatus,String closeStartTime,String closeEndTime) {

        // No connectivity check or showLoading happens here, yet every handled reply calls
        // hideLoading, so any loading indicator has to be shown by the caller.
        String tokenId = ZJSJApplication.getInstance().getTokenId();

        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("operateStatus",operateStatus);
        params.put("closeStartTime",closeStartTime);
        params.put("closeEndTime",closeEndTime);

        UpdateBusinessStatusApi loginReq = new UpdateBusinessStatusApi(params, this);


        // The outcome is not returned; it is delivered later through the HttpListener callbacks on
        // this object.
        HttpManager.getInstance().sendSigned(loginReq);
    }
}
