/*
 * Sends three signed requests for the buyer-invitation screen: inviting buyers, validating one
 * phone number and loading not-auth tip data. Every reply comes back through this object's own
 * HttpListener callbacks. Each request carries the tokenId from ZJSJApplication, and replies
 * arrive tagged with an apiName, so onSuccess and onFailure switch on that name to route them.
 * Replies are parsed as JSON: a code of "000" counts as success and goes to a view method, while
 * any other code shows the server's errorMessage. Each branch hides loading before reporting.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.MemberInviteApi;
import com.torridex.ddop_seller.api.NotAuthTipApi;
import com.torridex.ddop_seller.api.ValidateMemberInviteApi;
import com.torridex.ddop_seller.domain.NotAuthTipBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.IInvitationBuyerView;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请采购商Presenter
 */
public class InvitationBuyerPresenter implements HttpListener, IInvitationBuyerPresenter {
    /**
     * Supplied in the constructor; every callback reports through it, including on failures.
     */
    private final IInvitationBuyerView view;

    public InvitationBuyerPresenter(IInvitationBuyerView view) {
        this.view = view;
    }

    @Override
    public void attachView(IInvitationBuyerView view) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void onSuccess(String apiName, String responseData, int what) {
        // Only the three api names below are handled; a reply tagged with any other name is
        // ignored and the loading indicator stays as it was.
        switch (apiName) {
            case "MemberInviteApi":
                try {
                    JSONObject object = new JSONObject(responseData);
                    // optString returns a default instead of throwing when code is absent, so such
                    // a reply takes the error branch rather than the catch.
                    String code = object.optString("code");
                    String error = object.optString("errorMessage");
                    if ("000".equals(code)) {
                        view.hideLoading();
                        view.showInviteResult(code);
                    } else {
                        view.hideLoading();
                        view.showError(error);
                    }
                } catch (JSONException e) {
                    // On malformed JSON the loading indicator is hidden and the parse error shown.
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
            case "ValidateMemberInviteApi":
                try {
                    JSONObject object = new JSONObject(responseData);
                    String code = object.optString("code");
                    String error = object.optString("errorMessage");
                    if ("000".equals(code)) {
                        view.hideLoading();
                        // A successful validation hands the "000" code to showInviteError, in the
                        // same way MemberInviteApi hands it to showInviteResult.
                        view.showInviteError(code);
                    } else {
                        view.hideLoading();
                        view.showError(error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.hideLoading();
                    view.showError(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
            case "NotAuthTipApi":
                try {
                    JSONObject object = new JSONObject(responseData);
                    String code = object.optString("code");
                    String error = object.optString("errorMessage");
                    if ("000".equals(code)) {
                        // The reply is parsed twice: JSONObject reads the code, then GsonUtil maps
                        // the whole body onto NotAuthTipBean so its data field can go to the view.
                        NotAuthTipBean notAuthTipBean = GsonUtil.fromJson(responseData, NotAuthTipBean.class);
                        view.hideLoading();
                        view.showNotAuthTip(notAuthTipBean.data);
                    } else {
                        view.hideLoading();
                        view.showError(error);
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
    public void onFailure(String apiName, String errorMsg, int what) {
        // Every failure for the three apis hides loading and then shows the generic net_error
        // string resource.
        switch (apiName) {
            case "MemberInviteApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "ValidateMemberInviteApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "NotAuthTipApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }

    }

    /**
     * 联系人邀请采购
     */
    @Override
    public void inviteBuyer(final String buyerNumber, int i ) {
        final String mobileList ;

        // The request field joins the number and the int with a comma, so buyerNumber "123" with i
        // 2 gives "123,2".
        mobileList = buyerNumber + "," +i;
        final String tokenId = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("mobileList", mobileList);
        MemberInviteApi api = new MemberInviteApi(params, this);
        // Passing this as the listener routes the reply back to onSuccess or onFailure above under
        // "MemberInviteApi".
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * 搜索
     */
    @Override
    public void searchBuyers(String buyerNumber) {
        final String tokenId = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        // The number is sent as mobilePhone, not as mobileList like in inviteBuyer, and the reply
        // is routed under ValidateMemberInviteApi.
        params.put("mobilePhone", buyerNumber);
        ValidateMemberInviteApi api = new ValidateMemberInviteApi(params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    /**
     * 邀请-未认证列表
     */
    @Override
    public void loadBuyers() {
        final String tokenId = ZJSJApplication.getInstance().getTokenId();
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("authType", "1");
        NotAuthTipApi api = new NotAuthTipApi(params, this);
        HttpManager.getInstance().sendSigned(api);
    }
}
