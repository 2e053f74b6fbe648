/*
 * Requests goods recommended for a chat partner, identified by memberNo, and reports the parsed
 * result to a presenter callback. loadRecommendGoods stores the callback and sends a signed
 * GetGoodsByChatApi request with this object as listener. The HTTP layer later calls onSuccess or
 * onFailure, which act only on that API name. Each load call replaces the stored callback, so only
 * the most recent caller is notified.
 */
package com.torridex.ddop_seller.mvp.model.immodel;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetGoodsByChatApi;
import com.torridex.ddop_seller.domain.GetGoodsByChatBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品推荐
 */
public class ChatRecommendModel implements HttpListener ,IChatRecommendModel {
    private DefaultPresenterCallBack<GetGoodsByChatBean> callback;

    @Override
    public void onSuccess(String apiName, String response, int sequence) {
        switch (apiName) {
            case "GetGoodsByChatApi":
                try {
                    JSONObject object = new JSONObject(response);
                    String code = object.optString("code");
                    String message = object.optString("errorMessage");
                    // Only code "000" yields a GetGoodsByChatBean built from the whole body; any
                    // other code forwards the server's errorMessage instead.
                    if ("000".equals(code)) {
                        GetGoodsByChatBean recommendBean = GsonUtil.fromJson(response, GetGoodsByChatBean.class);
                        callback.onSuccess(recommendBean);
                    } else {
                        callback.onFailure(message);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is logged and reported with the parse-error text.
                    e.printStackTrace();
                    callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    @Override
    public void onFailure(String apiName, String response, int sequence) {
        switch (apiName){
            case "GetGoodsByChatApi":
                // A network failure reports the generic net-error text and ignores the response
                // body.
                callback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void loadRecommendGoods(String memberNo, DefaultPresenterCallBack<GetGoodsByChatBean> callback){
        this.callback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
            ZJSJRequestParams bodys = new ZJSJRequestParams();
            bodys.put("tokenId",tokenId);
            bodys.put("memberNo", memberNo);

            // This object is passed as listener so that the reply returns through onSuccess or
            // onFailure under the name GetGoodsByChatApi.
            GetGoodsByChatApi api = new GetGoodsByChatApi(bodys, this);
            HttpManager.getInstance().sendSigned(api);
    }
}
