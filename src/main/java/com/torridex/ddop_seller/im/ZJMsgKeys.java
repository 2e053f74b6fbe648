/*
 * Constant key names and small integer codes for IM message data. Several of the key strings, such
 * as goodNo, sessionType, bodyType, messageTime and Url, match the element names that MessageBean
 * writes into outgoing stanzas.
 */
package com.torridex.ddop_seller.im;

public interface ZJMsgKeys {
    String userAKey = "userA";
    String userBKey = "userB";
    String readTypeKey = "readType";
    String clearTypeKey = "clearType";

    String keySeparator = "_";//键拼接分隔符

    /**
     * Plain numeric codes: states 0 through 5, followed by flags 0 and 1.
     */
    int stateNone = 0;
    int stateOne = 1;
    int stateTwo = 2;
    int stateThree = 3;
    int stateFour = 4;
    int stateFive = 5;

    int flagNone = 0;
    int flagOne = 1;

    String msgTypeKey = "msgType";
    String skuListKey = "skuList";
    String orderStateKey = "orderState";
    String orderNoKey = "orderNo";
    String orderPriceKey = "orderPrice";
    String orderStatusKey = "orderStatus";
    String goodNumKey = "goodNum";
    String needSendFirstKey = "isNeedSendFirst";
    String dPrefix = "D_";
    String xPrefix = "X_";

    String goodNoKey = "goodNo";
    String sessionTypeKey = "sessionType";
    String bodyTypeKey = "bodyType";
    String messageTimeKey = "messageTime";
    String fromNameKey = "fromName";
    String merchantNameKey = "merchantName";
    String merchantNoKey = "merchantNo";
    String memberNoKey = "memberNo";
    String iconUrlKey = "iconUrl";
    String goodColorKey = "goodColor";
    String goodPriceKey = "goodPrice";
    String goodsWillNoKey = "goodsWillNo";
    String picLocalUrlKey = "picLocalUrl";
    /**
     * Capitalised to match the Url element that MessageBean writes for media messages.
     */
    String urlKey = "Url";
    String goodPicKey = "goodPic";
    String searchGoodNoKey = "searchGoodNo";
    String goodSkuKey = "goodSku";
    String msgReciverKey = "msgReciver";
    String sidKey = "sid";
    String dateTimeKey = "dateTime";

    String entryKey1 = "entry1";
    String entryKey2 = "entry2";
    String entryKey3 = "entry3";
    String entryKey4 = "entry4";
    String entryKey5 = "entry5";
    String entryKey6 = "entry6";
}
