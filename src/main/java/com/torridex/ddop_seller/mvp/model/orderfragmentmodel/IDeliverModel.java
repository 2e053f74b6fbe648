/*
 * Contract for the delivery screen's model: load one page of members awaiting delivery, and submit
 * a delivery for order codes. Both methods answer through the presenter callback rather than a
 * return value.
 */
package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.EditDeliverBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import java.util.List;

public interface IDeliverModel {
    void loadDeliverList(Context context, String tokenId, String merchantNo, int pageNo, int pageSize, DefaultPresenterCallBack<List<EditDeliverBean>> callBack);

    void submitDeliver(Context context, String tokenId, String orderCodes, int type, String picUrl, String logisticTrackNo, String logisticCode, String logisticName, DefaultPresenterCallBack<String> callBack);

}
