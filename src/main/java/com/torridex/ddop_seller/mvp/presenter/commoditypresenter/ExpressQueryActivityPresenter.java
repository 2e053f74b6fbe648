/*
 * Queries logistics tracking for a shipper code and waybill number and shows the result on the
 * view given to the constructor. queryExpress checks the network and the application's token, then
 * sends a signed QueryExpressApi request with this presenter as listener. HttpManager later calls
 * onSuccess or onFailure with the action name. attachView and setLoading do nothing, so the
 * constructor's view is the only one ever used.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.QueryExpressApi;
import com.torridex.ddop_seller.domain.ExpressQueryBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.commodityview.IExpressQueryActivityView;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.NetWorkUtil;

import org.json.JSONObject;

public class ExpressQueryActivityPresenter implements HttpListener, IExpressQueryActivityPresenter {

    private final static String TAG = ExpressQueryActivityPresenter.class.getSimpleName();
    private final IExpressQueryActivityView view;

    public ExpressQueryActivityPresenter(IExpressQueryActivityView view) {
        this.view = view;
    }

    @Override
    public void attachView(IExpressQueryActivityView view) {

    }

    @Override
    public void setLoading(boolean loading) {

    }


    /**
     * 查询物流
     *
     * @param shipperCode  物流代码
     * @param logisticCode 运单号
     */
    @Override
    public void queryExpress(String shipperCode, String logisticCode) {
        // With no network the request is never sent. The view gets a hard-coded message, and its
        // loading state is reset.
        if (!NetWorkUtil.isNetworkAvailable()) {
            view.showError("请检查网络连接");
            view.hideLoading();
            view.showLoading2();
            return;
        }
        final String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {

            ZJSJRequestParams paramsT = new ZJSJRequestParams();
            paramsT.put("tokenId", tokenId);
            paramsT.put("shipperCode", shipperCode);
            paramsT.put("logisticCode", logisticCode);

            QueryExpressApi queryExpressApi = new QueryExpressApi(paramsT, this);
            HttpManager.getInstance().sendSigned(queryExpressApi);
        } else {
            // Without a token nothing is sent, and only the please-login message is shown.
            view.showError(view.getContext().getString(R.string.please_login));
        }
    }


    @Override
    public void onSuccess(String action, String result, int errorCode) {
        switch (action) {
            case "QueryExpressApi":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    // Code "000" means success, and the whole response body is mapped to
                    // ExpressQueryBean. Any other code hides loading and shows the server's
                    // errorMessage.
                    if ("000".equals(code)) {
                        ExpressQueryBean bean = GsonUtil.fromJson(result, ExpressQueryBean.class);
                        view.showExpressInfo(bean);
                    } else {
                        view.hideLoading();
                        view.showError(errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError("解析异常...");
                    view.hideLoading();
                }
                break;
        }
    }

    @Override
    public void onFailure(String action, String result, int errorCode) {
        // Only QueryExpressApi failures are handled. Any other action name passes through the
        // switch with no effect.
        switch (action) {
            case "QueryExpressApi":
                view.hideLoading();
                view.showLoading2();
                view.showError(view.getContext().getString(R.string.net_error));
                break;
        }
    }

}
