/*
 * Submits a goods recommendation to chosen buyers. confirmRecommend flattens the goods list and
 * the buyer list into comma-separated number strings using the two static join helpers. It adds
 * the token, merchant number, both counts and the remark, then sends a signed
 * SaveGoodsRecommendApi with this presenter as the listener. onSuccess reads the reply twice:
 * first as a JSONObject for code and errorMessage, then, on code "000", with Gson into
 * SaveGoodsRecommendBean, whose data goes to the view.
 */
package com.torridex.ddop_seller.mvp.presenter.homefragmentpresenter;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.SaveGoodsRecommendApi;
import com.torridex.ddop_seller.domain.GoodslistEntity;
import com.torridex.ddop_seller.domain.RecommendBuyerModel;
import com.torridex.ddop_seller.domain.SaveGoodsRecommendBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.view.home.IConfimRecommendView;
import com.torridex.ddop_seller.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfimRecommendPresenter implements HttpListener, IConfimRecommendPresenter {
    /**
     * Fixed at construction; all reply handling reports through it.
     */
    private final IConfimRecommendView view;

    public ConfimRecommendPresenter(IConfimRecommendView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String api, String result, int requestCode) {
        switch (api){
            case "SaveGoodsRecommendApi":
                try{
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code");
                    String msg = object.optString("errorMessage");
                    // The success path does not call hideLoading here; the view receives only the
                    // data through showRecommendGoods.
                    if ("000".equals(code)) {
                        // This is a second parse of the same text, into the typed bean; its data
                        // field is handed straight to the view.
                        SaveGoodsRecommendBean saveGoodsRecommendBean = GsonUtil.fromJson(result, SaveGoodsRecommendBean.class);
                        view.showRecommendGoods(saveGoodsRecommendBean.data);
                    } else {
                        view.hideLoading();
                        view.showError(msg);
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
    public void onFailure(String api, String result, int requestCode) {

        switch (api){
            case "SaveGoodsRecommendApi":
                view.hideLoading();
                view.showError(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void confirmRecommend(int goodsNum, int memberNum, String remark, List<GoodslistEntity> list1, List<RecommendBuyerModel> list2) {
        //用','分隔goodsNoList和memberList的item 变成string
        String goodsNoList = joinGoodsNos(list1);
        String memberList = joinMemberNos(list2);
        String userToken = ZJSJApplication.getInstance().getTokenId();
        // merchantNo is read from the cached user bean, so the user bean must already be set when
        // this runs.
        String merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
        ZJSJRequestParams params = new ZJSJRequestParams();
        params.put("tokenId", userToken);
        params.put("merchantNo", merchantNo);
        // goodsNum and memberNum are sent exactly as the caller passes them; they are not derived
        // from the list sizes.
        params.put("goodsNum", goodsNum);
        params.put("memberNum", memberNum);
        params.put("content", remark);
        params.put("goodsNos", goodsNoList);
        params.put("memberNos", memberList);

        SaveGoodsRecommendApi api = new SaveGoodsRecommendApi(params, this);
        HttpManager.getInstance().sendSigned(api);
    }

    @Override
    public void attachView(IConfimRecommendView view) {

    }

    @Override
    public void setLoading(boolean refreshing) {

    }

    /**
     * Joins getGoodsNo of each entry with commas and leaves no trailing comma. For example, goods
     * numbers A1, B2 and C3 give "A1,B2,C3", a single entry gives just its number, and an empty
     * list gives an empty string.
     */
    public static String joinGoodsNos(List<GoodslistEntity> goodsList){
        StringBuilder goodsNos = new StringBuilder();
        for (int i = 0; i < goodsList.size(); i++) {
            // The last index is checked on each pass, so the comma is appended only between items.
            if (i == goodsList.size() - 1) {
                goodsNos.append(goodsList.get(i).getGoodsNo());
            } else {
                goodsNos.append(goodsList.get(i).getGoodsNo() + ",");
            }
        }
        return goodsNos.toString();
    }

    /**
     * Uses the same joining as joinGoodsNos, over getMemberNo of each buyer; two buyers M1 and M2
     * give "M1,M2".
     */
    public static String joinMemberNos(List<RecommendBuyerModel> buyers){
        StringBuilder memberNos = new StringBuilder();
        for (int i = 0; i < buyers.size(); i++) {
            if (i == buyers.size() - 1) {
                memberNos.append(buyers.get(i).getMemberNo());
            } else {
                memberNos.append(buyers.get(i).getMemberNo() + ",");
            }
        }
        return memberNos.toString();
    }
}
