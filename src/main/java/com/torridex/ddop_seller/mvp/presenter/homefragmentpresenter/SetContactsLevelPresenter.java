/*
 * Matches the phone's contacts against the server's invitee records and submits chosen numbers as
 * invitations. showSortedContacts joins the sorted contacts' numbers into one comma-separated
 * string and sends it as a GetInvMobileListApi request. That reply is parsed into
 * getInvMobileListBean and split by invOpt into two account lists for the view. filterContacts
 * sends a caller-built mobileList through MemberInviteApi, whose reply only reports success or
 * error. Both requests register this presenter as listener, and onSuccess and onFailure dispatch
 * on the API tag.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetInvMobileListApi;
import com.torridex.ddop_seller.api.MemberInviteApi;
import com.torridex.ddop_seller.domain.getInvMobileListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.ISetContactsLevelView;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.widget.addresslistview.SortModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetContactsLevelPresenter implements HttpListener, ISetContactsLevelPresenter{


    private final ISetContactsLevelView view;

    public SetContactsLevelPresenter(ISetContactsLevelView view) {
        this.view = view;
    }

    @Override
    public void attachView(ISetContactsLevelView view) {

    }

    @Override
    public void setLoading(boolean isComplete) {

    }

    @Override
    public void onSuccess(String api, String result, int rsaResultIndex) {
        switch (api) {
            // On "000" the whole body is parsed a second time with GsonUtil into the bean.
            // hideLoading for this path is called inside splitInvitees, not in this case.
            case "GetInvMobileListApi":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)){
                        getInvMobileListBean ginvBean = GsonUtil.fromJson(result, getInvMobileListBean.class);
                        //分装被邀请人数据
                        splitInvitees(ginvBean);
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
            // Invitation submit: on success the code goes to showSaveResult, and any other code
            // shows the server's errorMessage; loading is hidden first on both branches.
            case "MemberInviteApi":
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code");
                    String errorMessage = jsonObject.optString("errorMessage");
                    if ("000".equals(code)){
                        view.hideLoading();
                        view.showSaveResult(code);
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

    //分装被邀请人数据
    private void splitInvitees(getInvMobileListBean ginvBean) {

        //定义两个list
        List<String> zeroOptList = new ArrayList<>();
        List<String> oneOptList = new ArrayList<>();
        zeroOptList.clear();
        oneOptList.clear();

        // Requires ginvBean.data to be non-null, since its size is read unchecked and a
        // NullPointerException is not caught by the JSONException handler. A record with invOpt
        // "0" adds its memberAccount to zeroOptList, and one with "1" adds it to oneOptList. Any
        // other value, including null, is dropped. Example: invOpt "0", "1", "2" for accounts A,
        // B, C gives [A] and [B].
        for (int i = 0;i<ginvBean.data.size();i++){
            String invOpt = ginvBean.data.get(i).invOpt;
            if ("0".equals(invOpt)){
                zeroOptList.add(ginvBean.data.get(i).memberAccount);
            }else if ("1".equals(invOpt)){
                oneOptList.add(ginvBean.data.get(i).memberAccount);
            }

        }
        view.hideLoading();
        view.showContactLevels(zeroOptList,oneOptList);//可能是空的list
    }

    @Override
    public void onFailure(String api, String result, int status) {
        // Both requests share the same transport-failure handling: loading is hidden and the
        // generic network error is shown.
        switch (api) {

            case "GetInvMobileListApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;

            case "MemberInviteApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void showSortedContacts(List<SortModel> phoneList) {

        // The joined number string becomes the mobileList parameter, sent with the tokenId read
        // from the application instance.
        String list = joinMobiles(phoneList);
        String tokenId = ZJSJApplication.getInstance().getTokenId();

        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("mobileList",list);

        GetInvMobileListApi loginReq = new GetInvMobileListApi(params, this);


        // The reply comes back through onSuccess under the "GetInvMobileListApi" tag, which feeds
        // splitInvitees.
        HttpManager.getInstance().sendSigned(loginReq);
    }
    //接口提交号码联系人
    @Override
    public void filterContacts(String mobileList) {

        // mobileList is sent as given, with no joining or validation here; joinMobiles shows the
        // comma-separated form the other request uses.
        String tokenId = ZJSJApplication.getInstance().getTokenId();

        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", tokenId);
        params.put("mobileList", mobileList);

        MemberInviteApi loginReq = new MemberInviteApi(params, this);


        HttpManager.getInstance().sendSigned(loginReq);
    }

    //list<>内容拼接成"1,2,3"形式
    public static String joinMobiles(List<SortModel> list) {
        // Appends a comma after every number except the last, so "111", "222", "333" give
        // "111,222,333". A single number is returned alone, and an empty list gives an empty
        // string. Each getPhoneNumber value is appended as is, so a null number appears as the
        // text null.
        StringBuilder sb = new StringBuilder();
        for(int i=0; i< list.size(); i++) {
            if(i== list.size()-1) {
                sb.append(list.get(i).getPhoneNumber());
            } else {
                sb.append(list.get(i).getPhoneNumber()).append(",");
            }
        }
        return sb.toString();
    }

}
