/*
 * Loads one freight template's details and shows them in the view. loadTemplateDetail reads the
 * session token, sends a signed getFreightTemplateInfoApi request with the template id, and passes
 * this presenter as its HttpListener. The HTTP layer then calls onSuccess or onFailure with the
 * api name, which selects the handling branch. A success body whose code is "000" is parsed into
 * TemplateInfoBean and its data is shown; any other code shows the body's errorMessage. Request
 * failures show the net_error string.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.getFreightTemplateInfoApi;
import com.torridex.ddop_seller.domain.TemplateInfoBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.IFreightTemplateDetailView;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONObject;

public class FreightTemplateDetailPresenter implements HttpListener,
        IFreightTemplateDetailPresenter {
    private final IFreightTemplateDetailView view;

    public FreightTemplateDetailPresenter(
            IFreightTemplateDetailView view
    ) {
        this.view = view;

    }


    @Override
    public void attachView(IFreightTemplateDetailView presentable) {

    }

    @Override
    public void setLoading(boolean loading) {

    }



    @Override
    public void onSuccess(String apiName, String json, int reqType) {
        // Dispatches on the api name handed back by the HTTP layer. Names without a case are
        // ignored, so a new request sent with this listener needs its own case here.
        switch (apiName) {

            case "getFreightTemplateInfoApi":

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A body without a code field is not "000", so it falls to the error branch.
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("errorMessage");
                    if ("000".equals(code)) {
                        // The whole body is parsed a second time with Gson to get the typed bean;
                        // the JSONObject pass only reads code and errorMessage.
                        TemplateInfoBean FreightdetailBean = GsonUtil.fromJson(json, TemplateInfoBean.class);
                        view.hideLoading();
                        view.showTemplateInfo(FreightdetailBean.data);

                    } else {
                        view.hideLoading();
                        view.showError(msg);
                    }
                } catch (Exception e) {
                    // A body that fails to parse is printed, and the view hides loading and
                    // shows the fixed parse_error string.
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(view.getContext().getString(R.string.parse_error));
                }


                break;

        }
    }

    @Override
    public void onFailure(String apiName, String errorMsg, int reqType) {

        switch (apiName) {

            case "getFreightTemplateInfoApi":
                view.hideLoading();
                // The errorMsg from the HTTP layer is not shown; the view gets the fixed net_error
                // resource text instead.
                view.showError(view.getContext().getString(R.string.net_error));

                break;

        }
    }


    @Override
    public void loadTemplateDetail(String id) {
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        // Without a token no request is sent and the view shows the please_login text; this branch
        // does not call hideLoading.
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("id", id);
            getFreightTemplateInfoApi api = new getFreightTemplateInfoApi(
                    params, this);
            // Results come back through this object's onSuccess or onFailure, because it was
            // passed as the listener above.
            HttpManager.getInstance().sendSigned(api);
        } else {

            view.showError(view.getContext().getString(R.string.please_login));

        }
    }

}
