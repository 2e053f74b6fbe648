/*
 * Saves a freight template, either as a new one or as an edit of an existing one. addTemplate
 * needs a non-empty user token. It builds one parameter set holding the name, the type and the
 * setList serialized to JSON. When modifying, it adds the id and sends UpdateFreightTemplateApi;
 * otherwise it sends addFreightTemplateApi. Replies come back to onSuccess and onFailure keyed by
 * those two api names, and each handled branch hides loading before showing a result or a message
 * taken from the view's context.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.UpdateFreightTemplateApi;
import com.torridex.ddop_seller.api.addFreightTemplateApi;
import com.torridex.ddop_seller.domain.setListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.IAddNewTemplateActivityView;
import com.torridex.ddop_seller.utils.GsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddNewTemplateActivityPresenter implements HttpListener, IAddNewTemplateActivityPresenter {
    /**
     * Fixed at construction; every reply branch and the login prompt go through it.
     */
    private final IAddNewTemplateActivityView view;

    public AddNewTemplateActivityPresenter(IAddNewTemplateActivityView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String api, String result, int requestCode) {
        // Both cases parse the reply the same way and differ only in which view callback receives
        // the "000" code: showSaveSuccess for an add, showSaveError for an update.
        switch (api){
            case "addFreightTemplateApi":
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    if ("000".equals(code)) {
                        view.hideLoading();
                        view.showSaveSuccess(code);
                    } else {
                        view.hideLoading();
                        view.showError(msg);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(view.getContext().getString(R.string.parse_error));
                }

                break;

            case "UpdateFreightTemplateApi":
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    if ("000".equals(code)) {
                        view.hideLoading();
                        view.showSaveError(code);
                    } else {
                        view.hideLoading();
                        view.showError(msg);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(view.getContext().getString(R.string.parse_error));
                }

                break;
        }
    }

    @Override
    public void onFailure(String api, String result, int requestCode) {
        switch (api){
            case "addFreightTemplateApi":
            // Add and update requests share one failure path: loading is hidden, then the network
            // error string is shown.
            case"UpdateFreightTemplateApi":
                view.hideLoading();
                view.showError(view.getContext().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void attachView(IAddNewTemplateActivityView view) {

    }

    @Override
    public void setLoading(boolean refreshing) {

    }

    @Override
    public void addTemplate(boolean isModify, String templateID, String templateName, int type, List<setListBean> list) {
        // Without a token no request is sent and only the login prompt is shown; loading is
        // neither shown nor hidden on that path.
        String userTokenID = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(userTokenID)){
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", userTokenID);
            params.put("templateName", templateName);
            params.put("type", type);
            try {
               // GsonUtil first turns the list into JSON text, and wrapping that text in a
               // JSONArray makes setList travel as an array rather than as a quoted string. If
               // building the array throws, the error is only printed, and the request still goes
               // out without setList.
               params.put("setList", new JSONArray(GsonUtil.toJson(list)));
            } catch (Exception e){
                e.printStackTrace();
            }

            // The id is put only for edits, so an add request carries no id and templateID plays
            // no part in it.
            if (isModify){
                params.put("id", templateID);
                UpdateFreightTemplateApi api = new UpdateFreightTemplateApi(params, this);
                HttpManager.getInstance().sendSigned(api);
            } else {
                addFreightTemplateApi api = new addFreightTemplateApi(params, this);
                HttpManager.getInstance().sendSigned(api);
            }

        } else {
            view.showError(view.getContext().getString(R.string.please_login));
        }
    }
}
