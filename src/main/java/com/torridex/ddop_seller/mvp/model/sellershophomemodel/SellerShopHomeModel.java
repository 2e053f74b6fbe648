/*
 * Loads the shop home screen's goods list, fee info and commodity categories over signed HTTP
 * requests and reports each result to the presenter. Each load method keeps its callback in a
 * field of its own, checks for a login token and then either reports the please-login string at
 * once or sends its api with this object as listener. The HTTP layer calls onSuccess or onFailure
 * with the api name, and the switches pass the reply to the matching field. A load must therefore
 * run before its reply arrives, and a newer call of the same kind takes over the callback.
 */
package com.torridex.ddop_seller.mvp.model.sellershophomemodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetCommodityGoodsApi;
import com.torridex.ddop_seller.api.GetGoodsFeeInfoApi;
import com.torridex.ddop_seller.api.GetGoodsListApi;
import com.torridex.ddop_seller.domain.CommodityBean;
import com.torridex.ddop_seller.domain.CommodityGoodsBean;
import com.torridex.ddop_seller.domain.FeeInfoBean;
import com.torridex.ddop_seller.domain.ShopData;
import com.torridex.ddop_seller.domain.api_bean.CategoryCommodityListApiBean;
import com.torridex.ddop_seller.domain.api_bean.CategoryCommodityListBean;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.ParseUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerShopHomeModel implements HttpListener, ISellerShopHomeModel {

    /**
     * Each callback field serves one api name and is replaced on every call of its load method.
     */
    private DefaultPresenterCallBack<List<CommodityBean>> goodsListCallback;
    private DefaultPresenterCallBack<ShopData> shopCallback;
    private DefaultPresenterCallBack<List<CommodityGoodsBean.DataEntity>> commodityGoodsCallback;
    private DefaultPresenterCallBack<FeeInfoBean.FeeInfoData> feeInfoCallback;
    private int count;
    private String name;
    private String code;

    @Override
    public void onSuccess(String apiName, String obj, int result) {
        switch (apiName) {
            // Goods-list replies are parsed by ParseUtils into an api bean instead of having their
            // code field read here.
            case "GetGoodsListApi":
                handleGoodsListResponse(obj);
                break;
            case "GetCommodityGoodsApi":
                if (obj != null) {
                    try {
                        JSONObject json = new JSONObject(obj);
                        String code = json.optString("code");
                        String errorMessage = json.optString("errorMessage");
                        // The commodity and fee responses treat code "000" as success and
                        // otherwise forward errorMessage. A null body leaves the callback
                        // uncalled; a non-JSON body reports the parse-error string.
                        if ("000".equals(code)) {
                            // Gson parses the body a second time only after the JSONObject check
                            // confirms success, and the callback receives getData from that
                            // result.
                            CommodityGoodsBean commodityGoodsBean = GsonUtil.fromJson(obj, CommodityGoodsBean.class);
                            commodityGoodsCallback.onSuccess(commodityGoodsBean.getData());
                        } else {
                            commodityGoodsCallback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        commodityGoodsCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
            case "GetGoodsFeeInfoApi":
                if (obj != null) {
                    try {
                        JSONObject json = new JSONObject(obj);
                        String code = json.optString("code");
                        String errorMessage = json.optString("errorMessage");
                        if ("000".equals(code)) {
                            FeeInfoBean feeInfoBean = GsonUtil.fromJson(obj, FeeInfoBean.class);
                            feeInfoCallback.onSuccess(feeInfoBean.data);
                        } else {
                            feeInfoCallback.onFailure(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        feeInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                    }
                }
                break;
        }
    }

    /**
     * All three apis report the same network-error string and drop the msg and error number they
     * are given; api names not listed here are ignored.
     */
    @Override
    public void onFailure(String apiName, String msg, int ErrorNo) {
        switch (apiName) {
            case "GetGoodsListApi":
                goodsListCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "GetCommodityGoodsApi":
                commodityGoodsCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "GetGoodsFeeInfoApi":
                feeInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    /**
     * 加载商品列表
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @param categoryNo 未使用
     * @param storeCode 结构编号
     * @param goodsType 商品类型
     * @param callback 结果回调
     */
    @Override
    public void loadGoodsList(int pageNo, int pageSize, String categoryNo,String storeCode, String goodsType, DefaultPresenterCallBack<List<CommodityBean>> callback) {
        // Assigned before the token check so that the please-login failure below and the later
        // HTTP reply both reach this callback.
        this.goodsListCallback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            // 有tokenid,去拿商品数据
            ZJSJRequestParams requestParams = new ZJSJRequestParams();
            requestParams.put("tokenId", ZJSJApplication.getInstance().getTokenId());
            requestParams.put("pageNo", pageNo);
            requestParams.put("pageSize", pageSize);
            // Empty or null storeCode and goodsType are left out of the request rather than sent
            // as blanks, so the server receives no filter for them.
            if (!TextUtils.isEmpty(storeCode)) {
                requestParams.put("structureNo", storeCode);//分类查询
            }
            if (!TextUtils.isEmpty(goodsType)) {
                requestParams.put("goodsType", goodsType);
            }
            // Passing this object as listener is what routes the reply back to onSuccess or
            // onFailure under "GetGoodsListApi".
            GetGoodsListApi api = new GetGoodsListApi(requestParams, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            // 没有tokenid，回调出错
            this.goodsListCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void loadFeeInfo(String categoryNo, DefaultPresenterCallBack<FeeInfoBean.FeeInfoData> callback) {
        // Fee info has its own callback field, so it can be in flight alongside a goods-list or
        // commodity request without either reply reaching the other's callback.
        this.feeInfoCallback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            // 有tokenid,去拿费用信息
            ZJSJRequestParams requestParams = new ZJSJRequestParams();
            requestParams.put("tokenId", ZJSJApplication.getInstance().getTokenId());
            // The category number is sent under the key merchantNo.
            requestParams.put("merchantNo", categoryNo);
            GetGoodsFeeInfoApi api = new GetGoodsFeeInfoApi(requestParams, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            // 没有tokenid，回调出错
            this.feeInfoCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }

    }

    @Override
    public void loadCommodityGoods(String storeCode, DefaultPresenterCallBack commodityGoodsCallback) {
        this.commodityGoodsCallback = commodityGoodsCallback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            // 有tokenid,去拿商品数据
            ZJSJRequestParams requestParams = new ZJSJRequestParams();
            requestParams.put("tokenId", tokenId);
            // The store code is also sent as merchantNo, the same key loadFeeInfo uses for its
            // category number.
            requestParams.put("merchantNo",storeCode);
            GetCommodityGoodsApi api = new GetCommodityGoodsApi(requestParams, this);
            HttpManager.getInstance().sendSigned(api);
        } else {
            // 没有tokenid，回调出错
            this.commodityGoodsCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.please_login));
        }
    }

    /**
     * Turns a goods-list body into the page's goodslist or an error message. Success needs a
     * non-null bean with isSuccess set. A bean without it reports its code joined directly to its
     * errorMessage, so code "101" with message "no data" gives "101no data". A null result from
     * ParseUtils reports the parse-error string.
     */
    private void handleGoodsListResponse(String resultStr) {
        CategoryCommodityListApiBean cpb = ParseUtils.parse(resultStr, CategoryCommodityListApiBean.class);
        if (cpb != null && cpb.isSuccess) {
            CategoryCommodityListBean ccpd = cpb.data;
            goodsListCallback.onSuccess(ccpd.goodslist);
        } else {
            if (cpb != null) {
                goodsListCallback.onFailure(cpb.code + cpb.errorMessage);
            } else {
                goodsListCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
            }
        }
    }
}
