/*
 * Requests one page of commodity picture download information with a signed call and hands the
 * parsed data to a presenter callback. loadDownloadInfo stores the callback and sends the token
 * with pageNo and pageSize. The reply comes back through onSuccess or onFailure, keyed by API
 * name. When no token is present, it posts InvalidTokenIdEvent on the default EventBus instead and
 * leaves the callback uncalled.
 */
package com.torridex.ddop_seller.mvp.model.homefragmentmodel;

import android.text.TextUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.api.AllCommodityPicInfoApi;
import com.torridex.ddop_seller.domain.GetDownloadInfoBean;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.domain.ZIPBean;
import com.torridex.ddop_seller.domain.api_bean.GetDownloadInfoApiBean;
import com.torridex.ddop_seller.downloader.DownloadTask;
import com.torridex.ddop_seller.event.InvalidTokenIdEvent;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;
import com.torridex.ddop_seller.utils.FileHelper;
import com.torridex.ddop_seller.utils.ParseUtils;

import de.greenrobot.event.EventBus;

public class PicDownloadModel implements HttpListener, IPicDownloadModel {

    private DefaultPresenterCallBack<GetDownloadInfoBean> downloadCallback;
    private int pageIndex = 0;

    @Override
    public int getDownloadLimit() {
        return pageIndex;
    }

    @Override
    public void onSuccess(String apiName, String rs, int loadType) {

        switch (apiName) {
            case "AllCommodityPicInfoApi":
                // ParseUtils does the parsing. A null bean and a bean with isSuccess false both
                // give the parse-error text, so the caller cannot tell a server refusal from bad
                // JSON.
                GetDownloadInfoApiBean bean = ParseUtils.parse(rs, GetDownloadInfoApiBean.class);
                if (bean != null && bean.isSuccess) {
                    downloadCallback.onSuccess(bean.data);
                } else {
                    downloadCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
                break;
        }
    }

    private DownloadTask buildDownloadTask(ZIPBean zipBean, String zipPath, String goodsNos) {

        UserBean userBean = ZJSJApplication.getInstance().getUserBean();
        String merchantNo = userBean.merchantNo;

        String fileName;
        fileName = FileHelper.getZipFileName(zipPath, zipBean.getPicType());

        DownloadTask task = new DownloadTask();

        task.setFileName(fileName);
        task.setMerchantNo(merchantNo);
        task.setUrl(zipBean.getZipUrl());
        task.setStatus(0);
        task.setPicType(zipBean.getPicType());
        task.setQty(zipBean.getQty());
        task.setPicSize(zipBean.getPicSize());
        task.setSavePath(zipPath);
        if (!TextUtils.isEmpty(goodsNos)) {
            task.setGoodsNo(goodsNos);
        }
        return task;

    }

    @Override
    public void onFailure(String apiName, String rs, int loadType) {

        switch (apiName) {
            case "AllCommodityPicInfoApi":
                // The failure body is dropped; only the localized network-error text reaches the
                // caller.
                downloadCallback.onFailure(ZJSJApplication.getInstance().getString(R.string.net_error));
                break;
        }
    }

    @Override
    public void loadDownloadInfo(int start, int limit, DefaultPresenterCallBack<GetDownloadInfoBean> rbcb) {
        this.downloadCallback = rbcb;
        ZJSJRequestParams params = new ZJSJRequestParams();
        String tokenId = ZJSJApplication.getInstance().getTokenId();
        if (!TextUtils.isEmpty(tokenId)) {
            params.put("tokenId", tokenId);
            // start is sent as pageNo and limit as pageSize, both unchanged.
            params.put("pageNo", start);
            params.put("pageSize", limit);
            AllCommodityPicInfoApi api = new AllCommodityPicInfoApi(params, this);
            HttpManager.getInstance().sendSigned(api);
        } else {//token无效，发送事件
            // On this path the callback is never called; only the posted event signals the missing
            // token.
            InvalidTokenIdEvent event = new InvalidTokenIdEvent();
            EventBus.getDefault().post(event);
        }
    }

}
