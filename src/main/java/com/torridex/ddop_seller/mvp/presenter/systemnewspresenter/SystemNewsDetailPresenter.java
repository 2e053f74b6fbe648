/*
 * Sends a request to mark one notice as read and turns the JSON reply into view calls. markAsRead
 * builds the request with this object as its HttpListener and sends it through HttpManager. The
 * reply comes back through onSuccess or onFailure, which act only on the "UpdateNoticeStatusApi"
 * label. The view is fixed at construction and is shared by both callbacks.
 */
package com.torridex.ddop_seller.mvp.presenter.systemnewspresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.UpdateNoticeStatusApi;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.systemnewsview.ISystemNewsDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情Presenter
 */
public class SystemNewsDetailPresenter implements HttpListener, ISystemNewsDetailPresenter {

    /**
     * Set only in the constructor, because attachView does not replace it. Every callback goes to
     * the view passed in there.
     */
    private final ISystemNewsDetail view;

    public SystemNewsDetailPresenter(ISystemNewsDetail detailActivity) {


        this.view = detailActivity;
    }

    @Override
    public void onSuccess(String url, String resultStr, int resultCode) {

        // Any other url falls through the switch and makes no view call.
        switch (url) {

            case "UpdateNoticeStatusApi"://消息已读接口
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    String code = jsonObject.optString("code");
                    String errMsg = jsonObject.optString("errorMessage");

                    // Only the exact code "000" counts as success, so a reply without a "code" key
                    // takes the error branch. On success the view receives the code string itself,
                    // not the notice content.
                    if ("000".equals(code)) {
                        view.showNewsContent(code);
                    } else {
                        view.hideLoading();
                        view.showError(errMsg);
                    }
                } catch (JSONException e) {
                    // A malformed body hides loading and shows the parse error.
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }

    }


    @Override
    public void onFailure(String url, String errorStr, int errorCode) {

        switch (url) {
            case "UpdateNoticeStatusApi":
                // A transport failure shows the generic network message, not any server text.
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }


    }

    //消息标记已读
    @Override
    public void markAsRead(String id) {

        // The token is read from the application singleton each time this is called, so it is
        // never cached here.
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        //查询参数设置
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("id", id);
        UpdateNoticeStatusApi api = new UpdateNoticeStatusApi(params, this);
        // The params carry tokenId and the notice id. The outcome arrives later through this
        // presenter's onSuccess or onFailure, not as a return value.
        HttpManager.getInstance().sendSigned(api);

    }

    @Override
    public void attachView(ISystemNewsDetail mvpView) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }
}
