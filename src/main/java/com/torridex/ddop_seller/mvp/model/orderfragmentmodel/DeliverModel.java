/*
 * Sends two signed HTTP requests for the delivery screen: one fetches a page of members with
 * orders awaiting delivery, the other submits a delivery. A nested listener turns each response
 * into a call on the presenter's callback. On the list path, the listener checks the JSON code
 * against "000" and deserializes the body into DeliverBean with GsonUtil. toEditBeans then
 * flattens every member's orders into one row per goods item before reporting success. The submit
 * path only checks the code and reports a localized completion message, and HTTP-layer failures
 * pass their message through unchanged.
 */
package com.torridex.ddop_seller.mvp.model.orderfragmentmodel;

import android.content.Context;
import android.text.TextUtils;

import com.torridex.ddop_seller.api.DeliverApi;
import com.torridex.ddop_seller.api.DeliverListApi;
import com.torridex.ddop_seller.domain.DeliverBean;
import com.torridex.ddop_seller.domain.EditDeliverBean;
import com.torridex.ddop_seller.http.HttpManager;
import com.torridex.ddop_seller.http.ZJSJRequestParams;
import com.torridex.ddop_seller.mvp.DefaultPresenterCallBack;

import java.util.ArrayList;
import java.util.List;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.utils.GsonUtil;
import org.json.JSONObject;

/**
 * <dd>Description: 发货列表Model</dd>
 */

public class DeliverModel implements IDeliverModel{
    /**
     * tokenId, pageNo and pageSize are always sent; merchantNo is left out when it is null or
     * empty.
     */
    @Override
    public void loadDeliverList(Context context, final String tokenId, String merchantNo, int pageNo, int pageSize, final DefaultPresenterCallBack<List<EditDeliverBean>> callBack) {
        ZJSJRequestParams params=new ZJSJRequestParams();
        params.put("tokenId",tokenId);
        if (!TextUtils.isEmpty(merchantNo))
        {
            params.put("merchantNo",merchantNo);
        }
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);

        // The listener keeps this model so the parsed response can be converted through
        // toEditBeans.
        DeliverListApi api=new DeliverListApi(context, params, new DeliverListListener(this, callBack));
        HttpManager.getInstance().sendSigned(api);
    }

    /*将原始数据转换为可编辑数据*/
    final void toEditBeans(List<DeliverBean.DataEntity.MemberListEntity>memberListEntities,DefaultPresenterCallBack<List<EditDeliverBean>> callBack)
    {
        // Produces one EditDeliverBean per member, in the order the response lists them, each
        // carrying the member fields and a flat row list.
        List<EditDeliverBean> mList=new ArrayList<>();
        for (int i=0;i<memberListEntities.size();i++)
        {
            DeliverBean.DataEntity.MemberListEntity memberListBean=memberListEntities.get(i);
            EditDeliverBean bean=new EditDeliverBean();
            bean.setChatAccount(memberListBean.chatAccount);
            bean.setMemberNo(memberListBean.memberNo);
            bean.setMemberPhone(memberListBean.memberPhone);
            bean.setNickName(memberListBean.nickName);
            List<EditDeliverBean.EditOrderListBean> orderListBeen=new ArrayList<>();
            // A row is made for every goods item of every order of the member. A member with two
            // orders holding 3 and 1 items gets 4 rows, and an order with no goods items adds
            // none.
            for (int j=0;j<memberListBean.orderList.size();j++)
            {
                DeliverBean.DataEntity.MemberListEntity.OrderListEntity orderListBean=memberListBean.orderList.get(j);
                for (int k=0;k<orderListBean.orderGoodsItems.size();k++)
                {
                    EditDeliverBean.EditOrderListBean editOrderListBean=new EditDeliverBean.EditOrderListBean();

                    // Order-level fields are copied onto each of that order's rows, so every row
                    // carries its own order code, status and totals.
                    editOrderListBean.setAddressId(orderListBean.addressId);
                    editOrderListBean.setMemberNo(orderListBean.memberNo);
                    editOrderListBean.setMerchantNo(orderListBean.merchantNo);
                    editOrderListBean.setMemberName(orderListBean.memberName);
                    editOrderListBean.setMerchantName(orderListBean.merchantName);
                    editOrderListBean.setNickName(orderListBean.nickName);
                    editOrderListBean.setMemberPhone(orderListBean.memberPhone);
                    editOrderListBean.setOrderCode(orderListBean.orderCode);
                    editOrderListBean.setStatus(orderListBean.status);
                    editOrderListBean.setQuantity(orderListBean.quantity);
                    editOrderListBean.setOriginalTotalAmount(orderListBean.originalTotalAmount);
                    editOrderListBean.setTotalAmount(orderListBean.totalAmount);
                    editOrderListBean.setType(orderListBean.type);
                    editOrderListBean.setChatAccount(orderListBean.chatAccount);
                    editOrderListBean.setBalanceQuantity(orderListBean.balanceQuantity);
                    editOrderListBean.setPaidTotalAmount(orderListBean.paidTotalAmount);

                    // Goods-level fields come from item k. setmQuantity holds the item's quantity,
                    // while setQuantity above holds the order's.
                    editOrderListBean.setGoodsNo(orderListBean.orderGoodsItems.get(k).goodsNo);
                    editOrderListBean.setGoodsName(orderListBean.orderGoodsItems.get(k).goodsName);
                    editOrderListBean.setColor(orderListBean.orderGoodsItems.get(k).color);
                    editOrderListBean.setPicUrl(orderListBean.orderGoodsItems.get(k).picUrl);
                    editOrderListBean.setCartType(orderListBean.orderGoodsItems.get(k).cartType);
                    editOrderListBean.setPrice(orderListBean.orderGoodsItems.get(k).price);
                    editOrderListBean.setmQuantity(orderListBean.orderGoodsItems.get(k).quantity);
                    editOrderListBean.setSizes(orderListBean.orderGoodsItems.get(k).sizes);
                    // With 3 items, k=0 gets isFirst and k=2 gets isLast, and a single item gets
                    // both. DeliverBiz uses isFirst to pick the row that follows the group
                    // selection.
                    if (k==0)
                    {
                        editOrderListBean.setIsFirst(true);
                    }else
                    {
                        editOrderListBean.setIsFirst(false);
                    }
                    if (k==orderListBean.orderGoodsItems.size()-1)
                    {
                        editOrderListBean.setIsLast(true);
                    }else
                    {
                        editOrderListBean.setIsLast(false);
                    }
                    // Every row starts unselected; the member bean's own group flag is not set
                    // here.
                    editOrderListBean.setIsSelected(false);
                    orderListBeen.add(editOrderListBean);
                }
            }
            bean.setmList(orderListBeen);
            mList.add(bean);
        }
        // Called once with the whole list, including an empty list when there are no members.
        callBack.onSuccess(mList);
    }


    /**
     * tokenId, orderCodes and type are always sent. picUrl, logisticTrackNo, logisticCode and
     * logisticName are sent only when non-empty.
     */
    @Override
    public void submitDeliver(Context context, String tokenId, String orderCodes, int type, String picUrl, String logisticTrackNo, String logisticCode, String logisticName, final DefaultPresenterCallBack<String> callBack) {
        ZJSJRequestParams params=new ZJSJRequestParams();
        params.put("tokenId",tokenId);
        params.put("orderCodes",orderCodes);
        params.put("type",type);
        if (!TextUtils.isEmpty(picUrl))
        {
            params.put("picUrl",picUrl);
        }
        if (!TextUtils.isEmpty(logisticTrackNo))
        {
            params.put("logisticTrackNo",logisticTrackNo);
        }
        if (!TextUtils.isEmpty(logisticCode))
        {
            params.put("logisticCode",logisticCode);
        }
        if (!TextUtils.isEmpty(logisticName))
        {
            params.put("logisticName",logisticName);
        }
        // The listener keeps the context to look up the completion and parse-error strings.
        DeliverApi api=new DeliverApi(context, params, new DeliverListener(this, callBack, context));
        HttpManager.getInstance().sendSigned(api);
    }

    /*先将原始数据转换为可编辑的列表*/

    static class DeliverListListener implements HttpListener {
        /**
         * Used to reach toEditBeans once the body is parsed.
         */
        final  DeliverModel model;
        final  DefaultPresenterCallBack callBack;

        DeliverListListener(DeliverModel model, DefaultPresenterCallBack defaultPresenterCallBack) {
            this.model = model;
            callBack = defaultPresenterCallBack;

        }

        @Override
        public void onSuccess(String url, String data, int responseCode) {
            // A null body calls neither callback.
            if (data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws when "code" is absent, and so does a body that is not JSON. In
                    // both cases the catch below prints the stack trace and reports the failure
                    // through onFailure.
                    String code = jsonObject.getString("code");
                    // Only the code "000" counts as success; any other code reports errorMessage.
                    if ("000".equals(code)) {
                        DeliverBean deliverBean = GsonUtil.fromJson(data, DeliverBean.class);
                        // A missing data or memberList field throws here and is caught below as a
                        // parse error. An exception thrown from the presenter's onSuccess is
                        // caught the same way and turns into onFailure.
                        model.toEditBeans(deliverBean.data.memberList, callBack);
                    } else {
                        // optString gives an empty string when errorMessage is absent.
                        String errorMessage = jsonObject.optString("errorMessage");
                        callBack.onFailure(errorMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure(ZJSJApplication.getInstance().getString(R.string.parse_error));
                }
            }
        }

        @Override
        public void onFailure(String url, String message, int responseCode) {
            // Transport failures pass the HTTP layer's message straight to the presenter.
            callBack.onFailure(message);
        }
    }

    /**
     * Handles the submit response, reporting only a success string or an error text, never parsed
     * data.
     */
    static class DeliverListener implements HttpListener {
        final DeliverModel model;

        final DefaultPresenterCallBack callBack;
        final Context context;

        DeliverListener(DeliverModel model, DefaultPresenterCallBack defaultPresenterCallBack, Context context) {
            this.model = model;
            callBack = defaultPresenterCallBack;
            this.context = context;

        }

        @Override
        public void onSuccess(String url, String data, int responseCode) {
            if (data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Unlike the list listener, this uses optString. A JSON body without code
                    // yields an empty string and takes the errorMessage branch rather than the
                    // parse-error path.
                    String code = jsonObject.optString("code");
                    if ("000".equals(code)) {
                        callBack.onSuccess(context.getString(R.string.the_delivery_completed));
                    } else {
                        String errorMessage = jsonObject.optString("errorMessage");
                        callBack.onFailure(errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not valid JSON reaches this and is reported with the
                    // parse-error string.
                    callBack.onFailure(context.getString(R.string.parse_error));
                }
            }
        }

        @Override
        public void onFailure(String url, String message, int responseCode) {
            callBack.onFailure(message);
        }
    }
}
