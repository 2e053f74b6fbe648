/*
 * Maps the im_session table. A row holds one conversation with its merchant, session id, display
 * text, session and message types, time, sender and receiver, unread count, and goods and avatar
 * details. No column declares a default value. unreadCount is stored as text, unlike SessionBean's
 * int count, so moving between the two needs a conversion.
 */
package com.torridex.ddop_seller.im.dao.beans;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 会话
 *
 */
@Table(name = TableSessionBean.DB_NAME)
public class TableSessionBean extends EntityBase {

    public static final String DB_NAME = "im_session";

    /**商户编号*/
    @Column(column = "merchantNo")
    public String merchantNo;

    /**session id*/
    @Column(column = "sessionId")
    public String sessionId;

    /**会话展示文本*/
    @Column(column = "text")
    public String text;

    /**会话类型*/
    @Column(column = "sessionType")
    public int sessionType;

    /**会话日期*/
    @Column(column = "dateTime")
    public long dateTime;

    /**消息类型*/
    @Column(column = "type")
    public int type;

    /**商户名称*/
    @Column(column = "merchantName")
    public String merchantName;

    /**会话发起人*/
    @Column(column = "mSessionFrom")
    public String mSessionFrom;

    /**会话接收人*/
    @Column(column = "mSessionTo")
    public String mSessionTo;

    /**未读消息数*/
    @Column(column = "unreadCount")
    public String unreadCount;

    /**商品编号*/
    @Column(column = "goodNo")
    public String goodNo;

    @Column(column = "iconUrl")
    public String iconUrl;

    /**
     * Goods colour, price and picture use the same column names as in im_message.
     */
    @Column(column = "goodColor")
    public String goodColor;

    @Column(column = "goodPrice")
    public String goodPrice;

    @Column(column = "goodPic")
    public String goodPic;
}
