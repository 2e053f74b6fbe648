/*
 * Builds the payloads that open or seed a chat screen, builds goods message records, and starts
 * the photo pager. The JSON builders fill one fixed key set (goods fields, merchant name and
 * number, receiver, fromName, sessionType, extend) from a stored message, a bare contact or an
 * order. createChatIntent then carries that JSON to ChatActivity as a string extra. The order
 * builders flatten an order's goods into semicolon-joined strings and add messageType 5, a goodSku
 * JSON string and isNeedSendFirst. The two TableMessageBean builders create messageType 4 goods
 * messages. Every JSON and message builder reads merchant data from the application's current user
 * bean, so one must be loaded before any of them runs.
 */
package com.torridex.ddop_seller.im.utils;

import android.app.Activity;
import android.content.Intent;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.im.ChatActivity;
import com.torridex.ddop_seller.domain.GetGoodsByChatBean;
import com.torridex.ddop_seller.domain.GoodsRecommend;
import com.torridex.ddop_seller.domain.OrderDetailBean;
import com.torridex.ddop_seller.domain.OrderGoodsItems;
import com.torridex.ddop_seller.domain.OrderListBean;
import com.torridex.ddop_seller.domain.OrderRecordBean;
import com.torridex.ddop_seller.domain.RecommendGoodsList;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.IMJSONBean;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IMIntentUtils {

    /**
     * Serialises the JSON to a string under extra_needData, so ChatActivity must parse it back;
     * the intent is only returned, and starting it is left to the caller.
     */
    public static Intent createChatIntent(JSONObject chatObject, Activity context) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_needData", chatObject.toString());
        return intent;
    }

    /**
     * Rebuilds the chat-opening JSON from a stored message so its conversation can be opened
     * again. Goods fields, memberNo, fromName, sessionType and extend come from the message, while
     * merchantName and merchantNo come from the logged-in user, not the message; a null user bean
     * makes those reads throw NullPointerException.
     */
    public static JSONObject tableMessageToJson(TableMessageBean tableMessageBean) throws Exception {
        IMJSONBean chatObject = new IMJSONBean();
        chatObject.put("goodColor", tableMessageBean.goodColor);
        chatObject.put("sessionType", tableMessageBean.sessionType);
        chatObject.put("goodNo", tableMessageBean.goodNo);
        chatObject.put("memberNo", tableMessageBean.memberNo);
        chatObject.put("goodPic", tableMessageBean.goodPic);
        chatObject.put("goodPrice", tableMessageBean.goodPrice);
        chatObject.put("merchantName", ZJSJApplication.getInstance().getUserBean().merchantName);
        // The stored field is spelled serchGoodNo, but the JSON key written is searchGoodNo.
        chatObject.put("searchGoodNo", tableMessageBean.serchGoodNo);
        chatObject.put("merchantNo", ZJSJApplication.getInstance().getUserBean().merchantNo);
        // The receiver is whichever side of the message is not the "_1" account
        chatObject.put("msgReciver", tableMessageBean.sender.endsWith("_1") ? tableMessageBean.receiver : tableMessageBean.sender);
        chatObject.put("fromName", tableMessageBean.fromName);
        // column_extend is assigned a JSON string by the builders below, so it lands here as a
        // string value, not as a nested object.
        chatObject.put("extend", tableMessageBean.column_extend);
        return chatObject;
    }

    /**
     * Opens a chat with no goods attached, so the product fields stay empty and sessionType is 0.
     * memberNo carries the photo argument, so readers of that key get this value here.
     */
    public static JSONObject buildChatStartJson(String account, String name, String photo) throws Exception {
        IMJSONBean chatObject = new IMJSONBean();
        chatObject.put("goodColor", "");
        chatObject.put("goodNo", "");
        chatObject.put("memberNo", photo);
        chatObject.put("goodPic", "");
        chatObject.put("goodPrice", "");
        chatObject.put("merchantName", ZJSJApplication.getInstance().getUserBean().merchantName);
        chatObject.put("searchGoodNo", "");
        chatObject.put("merchantNo", ZJSJApplication.getInstance().getUserBean().merchantNo);

        chatObject.put("msgReciver", account);
        chatObject.put("fromName", name);
        chatObject.put("sessionType", 0);
        // extend is the same two-key object, serialised to a string, that the goods builders use,
        // here with both values empty.
        JSONObject goodEx = new JSONObject();
        goodEx.put("iconUrl", "");
        goodEx.put("goodsWillNo", "");
        chatObject.put("extend", goodEx.toString());

        return chatObject;
    }

    /**
     * Creates a goods message record with messageType 4 and sessionType 0; toPhone goes into
     * memberNo and toNickName into fromName. Both goodNo and serchGoodNo hold the goods number,
     * and dateTime is the current clock in milliseconds.
     */
    public static TableMessageBean buildGoodsMessage(GetGoodsByChatBean.ChatGoodsData goodsBean, String toNickName, String toPhone) {
        TableMessageBean tableMessageBean = new TableMessageBean();
        tableMessageBean.goodNo = goodsBean.goodsNo;
        tableMessageBean.goodColor = goodsBean.color;
        tableMessageBean.goodPrice = goodsBean.price;
        tableMessageBean.goodPic = goodsBean.picUrl;
        tableMessageBean.messageType = 4;
        tableMessageBean.memberNo = toPhone;
        tableMessageBean.fromName = toNickName;
        tableMessageBean.serchGoodNo = goodsBean.goodsNo;
        // The sender is the current IM client's user name, so the record reads as sent by this
        // account.
        tableMessageBean.sender = IMClient.getInstance().userName;
        tableMessageBean.merchantName = ZJSJApplication.getInstance().getUserBean().merchantName;
        tableMessageBean.merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
        tableMessageBean.dateTime = System.currentTimeMillis();
        // The text is read from a string resource, not taken from goodsBean.
        tableMessageBean.text = ZJSJApplication.getInstance().getString(R.string.im_chat_msgtype_recommendgood);
        tableMessageBean.sessionType = 0;
        JSONObject goodEx = new JSONObject();
        // A JSONException is ignored, so extend still gets whatever keys were added before the
        // failure.
        try {
            goodEx.put("iconUrl", "");
            goodEx.put("goodsWillNo", goodsBean.goodsWillNo);
        } catch (JSONException e) {
        }
        tableMessageBean.column_extend = goodEx.toString();
        return tableMessageBean;
    }

    /**
     * Same record shape as buildGoodsMessage but for a recommendation list entry: sessionType is
     * 1, the picture is the small one, and memberNo and fromName come from the GoodsRecommend data
     * rather than from arguments.
     */
    public static TableMessageBean buildRecommendMessage(RecommendGoodsList goods, GoodsRecommend data) {
        TableMessageBean tableMessageBean = new TableMessageBean();
        tableMessageBean.goodNo = goods.goodsNo;
        tableMessageBean.goodColor = goods.color;
        tableMessageBean.goodPrice = goods.price;
        tableMessageBean.goodPic = goods.smallPicUrl;
        tableMessageBean.messageType = 4;
        tableMessageBean.merchantName = ZJSJApplication.getInstance().getUserBean().merchantName;
        tableMessageBean.merchantNo = ZJSJApplication.getInstance().getUserBean().merchantNo;
        tableMessageBean.serchGoodNo = goods.goodsNo;
        tableMessageBean.memberNo = data.memberNo;
        tableMessageBean.fromName = data.memberChantName;
        tableMessageBean.dateTime = System.currentTimeMillis();
        tableMessageBean.text = ZJSJApplication.getInstance().getString(R.string.im_chat_msgtype_recommendgood);
        tableMessageBean.sessionType = 1;
        JSONObject goodEx = new JSONObject();
        try {
            goodEx.put("iconUrl", "");
            goodEx.put("goodsWillNo", goods.goodsWillNo);
        } catch (JSONException e) {
        }
        tableMessageBean.column_extend = goodEx.toString();
        return tableMessageBean;
    }

    /**
     * Unlike createChatIntent, this starts the activity itself from the given one instead of
     * returning the intent.
     */
    public static void openPhotoPager(Activity context, ArrayList<String> photos) {
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        intent.putStringArrayListExtra("photos", photos);
        context.startActivity(intent);
    }

    /**
     * Builds the chat JSON for sharing an order from the order list with the buyer at
     * getChatAccount(). Goods values are joined per field with semicolons, keeping positions
     * aligned: items (red, quantity 2) and (blue, quantity 1) give goodColor red;blue and goodNum
     * 2;1. An empty item list gives empty strings, and a null list throws at size().
     */
    public static JSONObject buildOrderListJson(OrderListBean.DataEntity.OrderListEntity orderListEntity) throws Exception {
        IMJSONBean chatObject = new IMJSONBean();
        List<OrderListBean.DataEntity.OrderListEntity.OrderGoodsItemsEntity> orderGoodsItems = orderListEntity.getOrderGoodsItems();
        StringBuilder goodColorBuilder = new StringBuilder();
        StringBuilder goodNoBuilder = new StringBuilder();
        StringBuilder goodPicBuilder = new StringBuilder();
        StringBuilder goodPriceBuilder = new StringBuilder();
        StringBuilder goodCountBuilder = new StringBuilder();
        JSONObject goodSkuJson = new JSONObject();

        for (int i = 0; i < orderGoodsItems.size(); i++) {
            OrderListBean.DataEntity.OrderListEntity.OrderGoodsItemsEntity goodsItemsEntity = orderGoodsItems.get(i);
            goodColorBuilder.append(goodsItemsEntity.getColor());
            goodNoBuilder.append(goodsItemsEntity.getGoodsNo());
            goodPicBuilder.append(goodsItemsEntity.getPicUrl());
            goodPriceBuilder.append(goodsItemsEntity.getPrice());
            goodCountBuilder.append(goodsItemsEntity.getQuantity());

            // The separator goes between items only, so there is no trailing semicolon and a
            // single item yields its bare value.
            if (i != orderGoodsItems.size() - 1) {
                goodColorBuilder.append(";");
                goodNoBuilder.append(";");
                goodPicBuilder.append(";");
                goodPriceBuilder.append(";");
                goodCountBuilder.append(";");
            }
        }

        // goodSku is a nested order summary stored as a JSON string; orderState is the type mapped
        // through IMCoreUtils.getOrderState, while orderStatus is the raw status.
        goodSkuJson.put("orderNo", orderListEntity.getOrderCode());
        goodSkuJson.put("orderState", IMCoreUtils.getOrderState(orderListEntity.getType()));
        goodSkuJson.put("orderPrice", orderListEntity.getTotalAmount());
        goodSkuJson.put("orderStatus", orderListEntity.getStatus());
        // goodNum holds the per-item quantities joined as above, not their sum.
        goodSkuJson.put("goodNum", goodCountBuilder.toString());

        chatObject.put("goodColor", goodColorBuilder.toString());
        chatObject.put("goodNo", goodNoBuilder.toString());
        chatObject.put("memberNo", orderListEntity.getMemberNo());
        chatObject.put("goodPic", goodPicBuilder.toString());
        chatObject.put("goodPrice", goodPriceBuilder.toString());
        chatObject.put("merchantName", ZJSJApplication.getInstance().getUserBean().merchantName);
        chatObject.put("searchGoodNo", "");
        chatObject.put("messageType", 5);
        // merchantNo comes from the order, whereas merchantName comes from the logged-in user.
        chatObject.put("merchantNo", orderListEntity.getMerchantNo());
        chatObject.put("sessionType", 1);
        chatObject.put("fromName", orderListEntity.getNickName());
        chatObject.put("goodSku", goodSkuJson.toString());

        chatObject.put("msgReciver", orderListEntity.getChatAccount());
        // Only the order builders set isNeedSendFirst; the chat-start and message-conversion JSON
        // omit the key.
        chatObject.put("isNeedSendFirst", true);

        JSONObject goodEx = new JSONObject();
        goodEx.put("iconUrl", "");
        goodEx.put("goodsWillNo", "");
        chatObject.put("extend", goodEx.toString());

        return chatObject;
    }

    /**
     * Same flattening and keys as buildOrderListJson, fed by the order-detail model: fromName is
     * the consignee name, and extend carries the logged-in seller's iconUrl instead of an empty
     * one.
     */
    public static JSONObject buildOrderDetailJson(OrderDetailBean.DataEntity dataEntity) throws Exception {
        IMJSONBean chatObject = new IMJSONBean();
        List<OrderDetailBean.DataEntity.OrderGoodsItemsEntity> orderGoodsItems = dataEntity.getOrderGoodsItems();
        StringBuilder goodColorBuilder = new StringBuilder();
        StringBuilder goodNoBuilder = new StringBuilder();
        StringBuilder goodPicBuilder = new StringBuilder();
        StringBuilder goodPriceBuilder = new StringBuilder();
        StringBuilder goodCountBuilder = new StringBuilder();
        JSONObject goodSkuJson = new JSONObject();

        for (int i = 0; i < orderGoodsItems.size(); i++) {
            OrderDetailBean.DataEntity.OrderGoodsItemsEntity goodsItemsEntity = orderGoodsItems.get(i);
            goodColorBuilder.append(goodsItemsEntity.getColor());
            goodNoBuilder.append(goodsItemsEntity.getGoodsNo());
            goodPicBuilder.append(goodsItemsEntity.getPicUrl());
            goodPriceBuilder.append(goodsItemsEntity.getPrice());
            goodCountBuilder.append(goodsItemsEntity.getQuantity());

            if (i != orderGoodsItems.size() - 1) {
                goodColorBuilder.append(";");
                goodNoBuilder.append(";");
                goodPicBuilder.append(";");
                goodPriceBuilder.append(";");
                goodCountBuilder.append(";");
            }
        }

        goodSkuJson.put("orderNo", dataEntity.getOrderCode());
        goodSkuJson.put("orderState", IMCoreUtils.getOrderState(dataEntity.getType()));
        goodSkuJson.put("orderPrice", dataEntity.getTotalAmount());
        goodSkuJson.put("orderStatus", dataEntity.getStatus());
        goodSkuJson.put("goodNum", goodCountBuilder.toString());

        chatObject.put("goodColor", goodColorBuilder.toString());
        chatObject.put("goodNo", goodNoBuilder.toString());
        chatObject.put("memberNo", dataEntity.getMemberNo());
        chatObject.put("goodPic", goodPicBuilder.toString());
        chatObject.put("goodPrice", goodPriceBuilder.toString());
        chatObject.put("merchantName", ZJSJApplication.getInstance().getUserBean().merchantName);
        chatObject.put("searchGoodNo", "");
        chatObject.put("messageType", 5);
        chatObject.put("msgReciver", "");
        chatObject.put("merchantNo", dataEntity.getMerchantNo());
        chatObject.put("sessionType", 1);
        chatObject.put("fromName", dataEntity.getConsigneeName());
        chatObject.put("goodSku", goodSkuJson.toString());

        chatObject.put("msgReciver", dataEntity.getChatAccount());
        chatObject.put("isNeedSendFirst", true);

        JSONObject goodEx = new JSONObject();
        goodEx.put("iconUrl", ZJSJApplication.getInstance().getUserBean().iconUrl);
        goodEx.put("goodsWillNo", "");
        chatObject.put("extend", goodEx.toString());

        return chatObject;
    }

    /**
     * Builds order-share JSON from an order record for an explicit contact: account becomes
     * msgReciver, name becomes fromName and photo becomes memberNo, as in buildChatStartJson.
     * Colour is not read from the items, so every colour segment is empty and three items give
     * goodColor ";;". orderState is the raw type turned into a string, not mapped through
     * IMCoreUtils.
     */
    public static JSONObject buildOrderRecordJson(String account, String name, String photo, OrderRecordBean recordOrder) throws Exception {
        IMJSONBean chatObject = new IMJSONBean();
        List<OrderGoodsItems> orderGoodsItems = recordOrder.getOrderGoodsItems();
        StringBuilder goodColorBuilder = new StringBuilder();
        StringBuilder goodNoBuilder = new StringBuilder();
        StringBuilder goodPicBuilder = new StringBuilder();
        StringBuilder goodPriceBuilder = new StringBuilder();
        StringBuilder goodCountBuilder = new StringBuilder();
        JSONObject goodSkuJson = new JSONObject();

        for (int i = 0; i < orderGoodsItems.size(); i++) {
            OrderGoodsItems goodsItems = orderGoodsItems.get(i);
            // Appending an empty string adds nothing, so only the separators below shape
            // goodColor.
            goodColorBuilder.append("");
            goodNoBuilder.append(goodsItems.getGoodsNo());
            goodPicBuilder.append(goodsItems.getPicUrl());
            goodPriceBuilder.append(goodsItems.getPrice());
            goodCountBuilder.append(goodsItems.getQuantity());

            if (i != orderGoodsItems.size() - 1) {
                goodColorBuilder.append(";");
                goodNoBuilder.append(";");
                goodPicBuilder.append(";");
                goodPriceBuilder.append(";");
                goodCountBuilder.append(";");
            }
        }

        // Read once and reused for both merchant fields; it must be non-null or the field reads
        // below throw.
        UserBean sellerInfo = ZJSJApplication.getInstance().getUserBean();
        goodSkuJson.put("orderNo", recordOrder.getOrderCode());
        goodSkuJson.put("orderState", "" + recordOrder.getType());
        goodSkuJson.put("orderPrice", recordOrder.getTotalAmount());
        goodSkuJson.put("orderStatus", recordOrder.getStatus());
        goodSkuJson.put("goodNum", goodCountBuilder.toString());


        chatObject.put("goodColor", goodColorBuilder.toString());
        chatObject.put("goodNo", goodNoBuilder.toString());
        chatObject.put("memberNo", photo);
        chatObject.put("goodPic", goodPicBuilder.toString());
        chatObject.put("goodPrice", goodPriceBuilder.toString());
        chatObject.put("merchantName", sellerInfo.merchantName);
        chatObject.put("searchGoodNo", "");
        chatObject.put("messageType", 5);
        chatObject.put("msgReciver", account);
        chatObject.put("merchantNo", sellerInfo.merchantNo);
        chatObject.put("sessionType", 1);
        chatObject.put("fromName", name);
        chatObject.put("goodSku", goodSkuJson.toString());


        chatObject.put("isNeedSendFirst", true);

        JSONObject goodEx = new JSONObject();
        goodEx.put("iconUrl", "");
        goodEx.put("goodsWillNo", "");
        chatObject.put("extend", goodEx.toString());

        return chatObject;
    }

}
