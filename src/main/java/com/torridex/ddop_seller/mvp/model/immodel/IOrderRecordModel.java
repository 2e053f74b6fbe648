/*
 * Contract for loading one page of order records for an optional identifier, with the record list
 * or an error text delivered through a presenter callback.
 */
package com.torridex.ddop_seller.mvp.model.immodel;

import android.content.Context;

import com.torridex.ddop_seller.domain.OrderRecordBean;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import java.util.List;

public interface IOrderRecordModel {
    void loadOrderRecords(Context context, int pageNo, int pageSize, String goodsNo, DefaultPresenterCallBack<List<OrderRecordBean>> callback);
}
