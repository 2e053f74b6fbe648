/*
 * Declares the model for fetching pay-to-download details for a merchant and for creating a
 * virtual order, with results arriving later through the supplied callback.
 */
package com.torridex.ddop_seller.mvp.model.paymodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.AddVirtualOrderBean;
import com.torridex.ddop_seller.domain.PayDownloadBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

public interface IPayToDownloadModel {
    void requestDownload(Context context, String tokenId, String merchantNo, DefaultPresenterCallBack<PayDownloadBean.DownloadData> callBack);

    /**
     * piece and serviceType go out as integers, next to the goods and SKU numbers.
     */
    void requestVirtualOrder(Context context, String tokenId, int piece, String goodsNo, String skuNo,
                             int serviceType, DefaultPresenterCallBack<AddVirtualOrderBean.VirtualOrderData> callBack);
}
