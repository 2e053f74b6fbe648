/*
 * Implements the preview model with three signed HTTP requests whose answers come back to this
 * object as the HTTP listener. Each load method stores its callback in its own field, builds
 * token-bearing parameters and sends the request; onSuccess and onFailure then switch on the API
 * name to the matching handler, which parses the JSON and calls that stored callback. Because one
 * field serves each request kind, a second call of the same kind before the first answers sends
 * both answers to the newer callback. The ZIP handler also checks a download allowance and sets
 * the flag read by isLastDownload.
 */
package com.torridex.ddop_seller.mvp.model.commoditymodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.GetDownloadInfoApi;
import com.torridex.ddop_seller.api.GoodsInfoApi;
import com.torridex.ddop_seller.api.LevelTipApi;
import com.torridex.ddop_seller.domain.AuthorityBean;
import com.torridex.ddop_seller.domain.CommodityDetail;
import com.torridex.ddop_seller.domain.DownloadInfoBean;
import com.torridex.ddop_seller.domain.GetDownloadInfoBean;
import com.torridex.ddop_seller.domain.SkuInfoBean;
import com.torridex.ddop_seller.domain.WrapPhotoRequestParams;
import com.torridex.ddop_seller.domain.ZIPBean;
import com.torridex.ddop_seller.domain.api_bean.GetCommodityDetailBean;
import com.torridex.ddop_seller.domain.api_bean.GetDownloadInfoApiBean;
import com.torridex.ddop_seller.domain.api_bean.LeveTipBean;
import com.torridex.ddop_seller.domain.serializer.CommodityDetailDeserializer;
import com.torridex.ddop_seller.downloader.DownloadManager;
import com.torridex.ddop_seller.event.InvalidTokenIdEvent;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.GsonUtil;
import com.torridex.ddop_seller.utils.ParseUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取预览数据model层
 */
public class PreviewCommodityDetailModel implements HttpListener, IPreviewCommodityDetailModel {
    /**
     * Callback for the preview-detail request; set by loadPreviewDetail and used by both the
     * GoodsInfoApi success and failure paths.
     */
    private DefaultPresenterCallBack<List<CommodityDetail>> mPresenterCallback;
    private DefaultPresenterCallBack<AuthorityBean> authorityBeanDefaultPresenterCallBack;
    private DefaultPresenterCallBack<List<ZIPBean>> callback;
    /**
     * Set by checkDownloadTime when the allowance leaves exactly one download beyond the current
     * tasks; it keeps its previous value when the total checked is zero or less.
     */
    private boolean isLastDownload;

    @Override
    public void onSuccess(String apiName, String response, int requestId) {
        // API names not listed here are ignored, so no callback fires for them.
        switch (apiName) {
            case "GoodsInfoApi":
                handleCommodityDetail(response);
                break;
            case "LevelTipApi":
                handleLevelTip(response);
                break;
            case "GetDownloadInfoApi":
                handleDownloadInfo(response);
                break;
        }
    }

    private void handleDownloadInfo(String response) {
        GetDownloadInfoApiBean model = ParseUtils.parse(response, GetDownloadInfoApiBean.class);
        // A successful answer whose list is empty falls to the next branch and is reported with
        // the server's code and message.
        if (model != null && model.isSuccess && model.data.getList().size() > 0) {
            int remainCount = model.data.getRemainCount();
            int templates;
            // Adds a bonus to the remaining count before checking it: an even count gets 2, an odd
            // count 1, exactly -1 gets 2, and anything below -1 gets 0. So 5 becomes 6, 4 becomes
            // 6, -1 becomes 1 and -3 stays -3.
            if (remainCount >= 0) {
                templates = remainCount % 2 == 0 ? 2 : 1;
            } else if (remainCount == -1) {
                templates=2;
            } else {
                templates=0;
            }
            int total = remainCount + templates;
            boolean enough = checkDownloadTime(total);
            if (enough) {
                List<DownloadInfoBean> list = model.data.getList();
                List<ZIPBean> zipList = new ArrayList<>();
                // Stamps each ZIP entry with the goods number of the item it came from, then
                // flattens all entries into one list in server order.
                for (DownloadInfoBean bean : list) {
                    for (ZIPBean zbean : bean.getZips()) {
                        zbean.setGoodsNo(bean.getGoodsNo());
                    }
                    zipList.addAll(bean.getZips());
                }
                callback.onSuccess(zipList);
            } else {
                // Failure strings here take the form code;message, with the fixed code 120 for an
                // allowance that is too small.
                callback.onFailure("120;" + ZJSJApplication.getInstance()
                        .getString(R.string.download_time_not_enough));
            }
        } else if(model != null){
            callback.onFailure(model.code+";"+model.errorMessage);
        }else{
            callback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
        }
    }

    @Override
    public boolean isLastDownload() {
        return isLastDownload;
    }

    /**
     * Subtracts the task count of the download manager's configured provider from the given total;
     * the result must be positive to be enough, and exactly 1 marks the last download. With a
     * total of 6 and 4 tasks the result is 2, enough but not last; with 5 tasks it is 1, enough
     * and last. A total of zero or less is never enough.
     */
    public boolean checkDownloadTime(int remainCount) {
        boolean enough = true;
        if (remainCount > 0) {
            int templates = DownloadManager.getInstance().getConfig().getProvider(DownloadManager.getInstance()).getTaskCount();
            isLastDownload = remainCount - templates == 1;
            enough = remainCount- templates > 0;
        } else enough = false;
        return enough;
    }

    @Override
    public void onFailure(String apiName, String response, int requestId) {
        // A network failure becomes the generic net_error text for that API's own callback; the
        // raw response is not passed on.
        switch (apiName) {
            case "GoodsInfoApi":
                mPresenterCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "LevelTipApi":
                authorityBeanDefaultPresenterCallBack.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
            case "GetDownloadInfoApi":
                callback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    private void handleCommodityDetail(String response) {
        // Uses the parse helper with the custom CommodityDetailDeserializer and SkuInfoBean.class,
        // unlike the plain parse used by the other handlers.
        GetCommodityDetailBean bean = ParseUtils.parseWithDeserializer(response, GetCommodityDetailBean.class,
                                                         new CommodityDetailDeserializer(), SkuInfoBean.class);
        if (bean != null && bean.isSuccess) {

            mPresenterCallback.onSuccess(bean.data);
        } else if (bean != null) {

            // Unlike the download handler, code and message are joined here with no separator.
            mPresenterCallback.onFailure(bean.code + bean.errorMessage);
        } else {

            mPresenterCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
        }
    }

    private void handleLevelTip(String response) {
        LeveTipBean model = ParseUtils.parse(response, LeveTipBean.class);
        if (model != null && model.isSuccess) {
            authorityBeanDefaultPresenterCallBack.onSuccess(model.data);
        } else if (model != null) {
            // An unsuccessful server answer is passed on as success with null data, so the
            // presenter must handle a null AuthorityBean; only an unparsable response reaches
            // onFailure.
            authorityBeanDefaultPresenterCallBack.onSuccess(null);
        } else {
            authorityBeanDefaultPresenterCallBack.onFailure(ZJSJApplication.getInstance().getString((R.string.parse_error)));
        }
    }

    @Override
    public void loadPreviewDetail(Context context, String commodityNo,
                                  DefaultPresenterCallBack<List<CommodityDetail>> callback) {
        mPresenterCallback = callback;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        // With no token an InvalidTokenIdEvent is posted on the default EventBus instead of
        // sending, and the callback is not called.
        if (TextUtils.isEmpty(tokenId)) {
            EventBus.getDefault()
                    .post(new InvalidTokenIdEvent());
        } else {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("goodsNo", commodityNo);
            GoodsInfoApi getPreviewRequest = new GoodsInfoApi(context, params, this);
            HttpManager.getInstance()
                    .sendSigned(getPreviewRequest);
        }
    }

    @Override
    public void loadAuthority(Context context, String goodsNo, String typeTemplate,
                              DefaultPresenterCallBack<AuthorityBean> authorityBeanDefaultPresenterCallBack) {

        this.authorityBeanDefaultPresenterCallBack = authorityBeanDefaultPresenterCallBack;
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (TextUtils.isEmpty(tokenId)) {
            EventBus.getDefault()
                    .post(new InvalidTokenIdEvent());
        } else {
            ZJSJRequestParams params = new ZJSJRequestParams();
            params.put("tokenId", tokenId);
            params.put("goodsNo", goodsNo);
            params.put("authType", typeTemplate);
            LevelTipApi leveTipApi = new LevelTipApi(context, params, this);
            HttpManager.getInstance()
                    .sendSigned(leveTipApi);
        }
    }

    @Override
    public void createZips(Context context, List<WrapPhotoRequestParams> wrapPhotoRequestParamses,
                           DefaultPresenterCallBack<List<ZIPBean>> zipBeanDefaultPresenterCallBack) {
        this.callback = zipBeanDefaultPresenterCallBack;
        ZJSJRequestParams requestParams = new ZJSJRequestParams();
        // Unlike the other loaders, the token is not checked for emptiness before the request is
        // built.
        requestParams.put("tokenId", ZJSJApplication.getInstance()
                .getTokenId());
        try {
            // The list is serialised with Gson and re-parsed into an org.json JSONArray so it goes
            // into the parameters as a JSON array; if that parse throws, nothing is sent and the
            // callback gets the parse_error text.
            requestParams.put("list", new JSONArray(GsonUtil.toJson(wrapPhotoRequestParamses)));
            GetDownloadInfoApi api = new GetDownloadInfoApi(context, requestParams, this);
            HttpManager.getInstance()
                    .sendSigned(api);
        } catch (JSONException e) {
            e.printStackTrace();
            callback
                    .onFailure(ZJSJApplication.getInstance()
                                       .getString(R.string.parse_error));
        }
    }
}
