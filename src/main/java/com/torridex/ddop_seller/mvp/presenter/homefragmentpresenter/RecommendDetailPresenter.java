/*
 * Loads or cancels one recommendation by sending signed requests through HttpManager, with itself
 * as the listener. Replies come back to onSuccess and onFailure and are routed by the API name
 * string, so each case label must match the name the corresponding Api reports. The view is fixed
 * at construction, and attachView and setLoading do nothing.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.DeleteRecommendApi;
import com.torridex.ddop_seller.api.RecommendDetailsApi;
import com.torridex.ddop_seller.domain.RecommendDetailBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.IRecommendDetailView;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendDetailPresenter implements HttpListener, IRecommendDetailPresenter {
    private final IRecommendDetailView view;

    public RecommendDetailPresenter(final IRecommendDetailView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String apiName, String response, int tag) {
        // An apiName that matches neither case is ignored.
        switch (apiName) {
            case "RecommendDetailsApi":
                // A null response changes nothing on the view, so its loading state stays as it
                // was.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.optString("code");
                        String errorMessage = jsonObject.optString("errorMessage");
                        // On code "000" the whole response is parsed again with Gson into
                        // RecommendDetailBean; loading is hidden only on errors.
                        if ("000".equals(code)) {
                            RecommendDetailBean recommendDetailBean = GsonUtil.fromJson(response, RecommendDetailBean.class);
                            view.showRecommendDetail(recommendDetailBean.data);
                        } else {
                            view.hideLoading();
                            view.showError(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.hideLoading();
                        view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }

                break;

            case "DeleteRecommendApi":
                // A JSONException here hides loading and shows an error.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        // On success showRecommendError receives the code, which is "000" on this
                        // path.
                        view.showRecommendError(code);
                        view.hideLoading();
                    } else {
                        view.hideLoading();
                        view.showError(errorMessage);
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
    public void onFailure(String apiName, String errorMsg, int tag) {
        // Both APIs ignore errorMsg and show the generic network error string.
        switch (apiName) {
            case "RecommendDetailsApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "DeleteRecommendApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void attachView(IRecommendDetailView view) {

    }

    @Override
    public void setLoading(boolean show) {

    }

    @Override
    public void loadRecommendDetail(String id) {
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        // The request carries the session token and the recommendation id.
        params.put("tokenId", tokenId);
        params.put("id", id);
        RecommendDetailsApi api = new RecommendDetailsApi(params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void cancelRecommend(String id) {
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        // Deletion sends the id under the key "ids", unlike the detail request's "id".
        params.put("ids", id);
        DeleteRecommendApi api = new DeleteRecommendApi(params, this);
        HttpManager.getInstance().sendSigned(api);
    }
}
