/*
 * Sends the updated category attribute list of one goods item to the server and reports the
 * outcome on the view set in the constructor. updateGoodsAttrs reads the token from the
 * application, builds signed request parameters and sends UpdateGoodsAttrsApi with this presenter
 * as listener. The response returns through onSuccess or onFailure, selected by action name. Each
 * handled response path hides loading before it shows a result or a message.
 */
package com.torridex.ddop_seller.mvp.presenter.commoditypresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.UpdateGoodsAttrsApi;
import com.torridex.ddop_seller.domain.AttrListEntity;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.commodityview.IGoodsAttrUpdateActivityView;
import com.torridex.ddop_seller.utils.GsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 更新类目属性的 功能角色
 */
public class GoodsAttrUpdatePresenter implements HttpListener, IGoodsAttrUpdatePresenter {
    private final IGoodsAttrUpdateActivityView view;

    public GoodsAttrUpdatePresenter(IGoodsAttrUpdateActivityView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String action, String result, int errorCode) {
        switch (action) {
            case "UpdateGoodsAttrsApi":
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    String errorMessage = object.optString("errorMessage");
                    // On code "000" the view receives that code string itself through
                    // showUpdateResult. Any other code shows the server's errorMessage.
                    if ("000".equals(code)) {
                        view.hideLoading();
                        view.showUpdateResult(code);
                    } else {
                        view.hideLoading();
                        view.showError(errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(view.getContext().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String action, String result, int errorCode) {
        switch (action) {
            case "UpdateGoodsAttrsApi":
                view.hideLoading();
                view.showError(view.getContext().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void attachView(IGoodsAttrUpdateActivityView view) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void updateGoodsAttrs(List<AttrListEntity> value, String goodsNo) {
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            ZJSJRequestParams paramsT = new ZJSJRequestParams();
            paramsT.put("tokenId", tokenId);
            paramsT.put("goodsNo", goodsNo);
            try {
                // The list is serialized with Gson and parsed back into a JSONArray, so attrList
                // is put as an array value instead of raw JSON text. If this fails, the error is
                // only printed and the request is still sent without attrList.
                paramsT.put("attrList", new JSONArray(GsonUtil.toJson(value)));
            } catch (Exception e) {
                e.printStackTrace();
            }


            UpdateGoodsAttrsApi updateGoodsAttrsApi = new UpdateGoodsAttrsApi(paramsT, this);
            HttpManager.getInstance().sendSigned(updateGoodsAttrsApi);

        } else {
            // No request is sent without a token, and only the please-login message is shown.
            view.showError(view.getContext().getString(R.string.please_login));
        }
    }
}
