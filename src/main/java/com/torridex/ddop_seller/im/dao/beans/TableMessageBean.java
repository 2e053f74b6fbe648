/*
 * Represents one chat message both as a row of the im_message table and as the outgoing XMPP
 * packet. The COLUMN_ constants name the columns that the annotated fields map to, and each new
 * instance gets a random UUID as sid. getMessageBean lazily creates one MyMessageBean per
 * instance. Its toXML serialises this bean's current fields, plus the logged-in user's merchant
 * number and avatar from the application, into a chat stanza with custom child elements.
 */
package com.torridex.ddop_seller.im.dao.beans;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.domain.UserBean;
import com.torridex.ddop_seller.im.utils.IMDataExchangeUtils;
import com.torridex.ddop_seller.utils.DateUtils;

import java.util.UUID;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 聊天消息
 *
 */
@Table(name = TableMessageBean.DBNAME)
public class TableMessageBean extends EntityBase {

    public static final String DBNAME = "im_message";

    public static final String COLUMN_SENDER = "sender";// String 发送人标志

    public static final String COLUMN_RECEIVER = "receiver";// String
    // 接收者标志

    public static final String COLUMN_EXTEND = "extend";// String JSON扩展字段

    public static final String COLUMN_SID = "sid";// String 消息UUID

    public static final String COLUMN_DATETIME = "dateTime";// long 消息日期
    public static final String COLUMN_CHATTYPE = "chatType";// int 会话内容分类

    public static final String COLUMN_MERCHANTNAME = "merchantName";// String
    // 商家名称
    public static final String COLUMN_MERCHANTN0 = "merchantNo";// String
    // 商家编号

    public static final String COLUMN_MEMBERN0 = "memberNo";// String 买家编号

    /**
     * The column is spelled serchGoodNo; queries must use that spelling.
     */
    public static final String COLUMN_SEARCHGOODNO = "serchGoodNo";// String
    // 关联的发起商品编号

    public static final String COLUMN_CHATSESSIONTYPE = "sessionType";// int 会话类型

    public static final String COLUMN_FROMNAME = "fromName";// String 发送消息人名称 昵称

    public static final String COLUMN_READTYPE = "readType";// int 读取状态

    public static final String COLUMN_TYPE = "messageType";// int 消息类型

    public static final String COLUMN_TEXT = "text";// String 消息

    public static final String COLUMN_LOCALPATH = "localPath";// String 图片消息本地地址

    public static final String COLUMN_URL = "url";// String 图片消息图片地址

    public static final String COLUMN_GOODPIC = "goodPic";// String 商品图片

    public static final String COLUMN_GOODPRICE = "goodPrice";// String 商品价格

    public static final String COLUMN_GOODNO = "goodNo";// String 商品编号

    /**
     * The stored column is goodsNum, not goodNumber, so the constant name and the column name
     * differ.
     */
    public static final String COLUMN_GOODNUMBER = "goodsNum";// String 商品数量

    public static final String COLUMN_GOODSKU = "goodSku";// String 商品颜色规格描述

    public static final String COLUMN_GOODCOLOR = "goodColor";// String 商品颜色

    /**
     * Sent as the bodyType element of the outgoing stanza.
     */
    @Column(column = COLUMN_TYPE, defaultValue = "0")
    public int messageType;// 消息类型

    /**
     * Stored per message, but the stanza's merchantNo element comes from the logged-in user, not
     * from this field.
     */
    @Column(column = COLUMN_MERCHANTN0)
    public String merchantNo;// 商户编号


    @Column(column = COLUMN_MERCHANTNAME)
    public String merchantName;// String 商家名称

    @Column(column = COLUMN_MEMBERN0)
    public String memberNo;// 会员编号

    @Column(column = "isSender")
    public int isSender; // 是否自己发送的消息

    @Column(column = COLUMN_RECEIVER)
    public String receiver;


    @Column(column = COLUMN_CHATSESSIONTYPE)
    public int sessionType; // 会话类型

    @Column(column = COLUMN_FROMNAME, defaultValue = "")
    public String fromName;// String 发送消息人名称，这里是昵称

    /**
     * -1 is only the column default; a bean built in code starts with null here.
     */
    @Column(column = COLUMN_GOODNO, defaultValue = "-1")
    public String goodNo;// String 商品编号

    @Column(column = COLUMN_GOODCOLOR, defaultValue = "")
    public String goodColor;// String 商品颜色

    @Column(column = COLUMN_GOODPRICE, defaultValue = "")
    public String goodPrice;// String 商品价格

    @Column(column = COLUMN_GOODNUMBER)
    public String goodsNum;// String 商品数量

    @Column(column = COLUMN_GOODSKU)
    public String goodSku;// String 商品规格描述

    @Column(column = COLUMN_GOODPIC)
    public String goodPic;// String 商品图片的URL

    /**
     * Sent XML-escaped as the stanza body.
     */
    @Column(column = COLUMN_TEXT)
    public String text;// 消息内容

    /**
     * Sent in the Url element. localPath is never sent, because picLocalUrl is always written
     * empty.
     */
    @Column(column = COLUMN_URL)
    public String url;// String 图片URL

    @Column(column = COLUMN_LOCALPATH)
    public String localPath;// String 图片本地地址

    @Column(column = COLUMN_SENDER)
    public String sender;

    /**
     * Stored time only; the stanza's messageTime comes from DateUtils.getCurrentTime when toXML
     * runs.
     */
    @Column(column = COLUMN_DATETIME)
    public long dateTime;// long 消息日期

    @Column(column = COLUMN_READTYPE,defaultValue = "0")
    public int readType;// int 读取状态

    /**
     * JSON text per the constant's note, {} by column default. toXML reads its goodsWillNo entry
     * through IMDataExchangeUtils.getExtendValue.
     */
    @Column(column = COLUMN_EXTEND,defaultValue = "{}")
    public String column_extend;

    @Column(column = "entry1",defaultValue = "")
    public String entry1; // 备用字段1

    @Column(column = "entry2",defaultValue = "")
    public String entry2; // 备用字段2

    @Column(column = "entry3",defaultValue = "")
    public String entry3; // 备用字段3

    @Column(column = COLUMN_SEARCHGOODNO)
    public String serchGoodNo; // 搜索用商品编号

    @Column(column = "entry4",defaultValue = "")
    public String entry4; // 备用字段4

    @Column(column = "entry5",defaultValue = "")
    public String entry5; // 备用字段5

    @Column(column = "entry6",defaultValue = "")
    public String entry6; // 备用字段6

    @Column(column = COLUMN_CHATTYPE, defaultValue = "0")
    public int chatType = 0; // 会话内容分类

    /**
     * Each object built in code gets a fresh random UUID, so such beans carry distinct ids unless
     * sid is reassigned.
     */
    @Column(column = "sid", defaultValue = "0")
    public String sid = UUID.randomUUID().toString();// 消息UUID

    /**
     * Stanza cached by getMessageBean. Because it is reused, a packet id or addressing set on it
     * stays for later sends.
     */
    Message mMessage;

    /**
     * 追加商品相关的消息体标签
     */
    private void getOrderSessionBody(StringBuilder b){
        // 商品颜色
        b.append("<goodColor>").append(StringUtils.escapeForXML(goodColor)).append("</goodColor>");
        // 商品价格
        b.append("<goodPrice>").append(StringUtils.escapeForXML(goodPrice)).append("</goodPrice>");
        // 商品图标
        b.append("<goodPic>").append(StringUtils.escapeForXML(goodPic)).append("</goodPic>");
        // 商品编号
        b.append("<goodNo>").append(StringUtils.escapeForXML(goodNo)).append("</goodNo>");
    }



    /**
     * @return 返回发送给服务器的的消息实体
     */
    public Message getMessageBean() {
        // Only the first call creates the stanza. toXML reads fields when it runs, so the XML
        // reflects this bean at send time, not at creation.
        if (mMessage == null)
            mMessage = new MyMessageBean();
        return mMessage;
    }

    /**
     * An inner, non-static class, so toXML can read the enclosing bean's fields through
     * TableMessageBean.this.
     */
    class MyMessageBean extends Message {

        /**
         * Replaces Smack's serialisation. xmlns and id are written as-is, to and from are escaped,
         * and type is fixed to chat whatever the packet's own type. The custom elements follow in
         * a fixed order.
         */
        @Override
        public String toXML() {
            StringBuilder buf = new StringBuilder();
            buf.append("<").append("message");
            if (getXmlns() != null) {
                buf.append(" xmlns=\"").append(getXmlns()).append("\"");
            }
            if (getPacketID() != null) {
                buf.append(" id=\"").append(getPacketID()).append("\"");
            }
            if (getTo() != null) {
                buf.append(" to=\"").append(StringUtils.escapeForXML(getTo())).append(
                        "\"");
            }

            if (getFrom() != null) {
                buf.append(" from=\"").append(StringUtils.escapeForXML(getFrom())).append(
                        "\"");
            }
            String type = "chat";
            buf.append(" type=\"").append(type).append("\"");
            buf.append(">");

            // Text is escaped first; for example, text a<b is written as <body>a&lt;b</body>.
            buf.append("<body>").append(
                    StringUtils.escapeForXML(TableMessageBean.this.text)).append("</body>");
            // Needs a logged-in user, since u is read directly for merchantNo and iconUrl.
            UserBean u = ZJSJApplication.getInstance().getUserBean();
            buf.append("<merchantNo>").append(u.merchantNo).append(
                    "</merchantNo>");

            // 会话类型
            buf.append("<sessionType>").append(
                    TableMessageBean.this.sessionType).append("</sessionType>");

            // 商户名称
            buf.append("<merchantName>").append(
                    StringUtils.escapeForXML(TableMessageBean.this.merchantName)).append("</merchantName>");

            // 头像地址
            buf.append("<iconUrl>").append(
                    (TextUtils.isEmpty(u.iconUrl) ? "" : StringUtils.escapeForXML(u.iconUrl))).append("</iconUrl>");

            // 意向商品编号
            buf.append("<goodsWillNo>").append(
                    IMDataExchangeUtils.getExtendValue(TableMessageBean.this.column_extend,
                            "goodsWillNo")).append("</goodsWillNo>");

            buf.append("<fromName>").append(StringUtils.escapeForXML(TableMessageBean.this.fromName)).append(
                    "</fromName>");

            buf.append("<messageTime>").append(
                    DateUtils.getCurrentTime()).append(
                    "</messageTime>");

            buf.append("<memberNo>").append(StringUtils.escapeForXML(TableMessageBean.this.memberNo)).append(
                    "</memberNo>");

            // Goods colour, price, picture and number are written between memberNo and goodSku, so
            // their order follows this call's position.
            getOrderSessionBody(buf);

            buf.append("<goodSku>").append(StringUtils.escapeForXML(TableMessageBean.this.goodSku)).append(
                    "</goodSku>");
            buf.append("<Url>").append(StringUtils.escapeForXML(TableMessageBean.this.url)).append(
                    "</Url>");

            buf.append("<picLocalUrl>").append("").append(
                    "</picLocalUrl>");

            buf.append("<bodyType>").append(
                    TableMessageBean.this.messageType).append("</bodyType>");

            // Any packet extensions added to the message come after all custom elements, just
            // before the closing tag.
            buf.append(getExtensionsXML());
            buf.append("</").append("message").append(">");

            return buf.toString();
        }
    }

}
