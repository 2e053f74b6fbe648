/*
 * Smack Message subclass that serializes itself from a TableMessageBean. toXML writes the stanza
 * by hand, with the bean's text as the body and its merchant, session and goods fields as extra
 * child elements. Which goods elements appear depends on the bean's messageType, and setMediaUrls
 * must be called before sending for the stanza to carry a media Url. The type attribute is always
 * chat, whatever type is set on the packet.
 */
package com.torridex.ddop_seller.im;

import android.text.TextUtils;

import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.utils.DateUtils;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

public class MessageBean extends Message {

    TableMessageBean bean;


    public MessageBean(TableMessageBean bean) {
        this.bean = bean;
    }

    private void init() {

    }

    @Override
    public String toXML() {
        StringBuilder buf = new StringBuilder();
        buf.append("<message");
        if (getXmlns() != null) {
            buf.append(" xmlns=\"").append(getXmlns()).append("\"");
        }
        if (getPacketID() != null) {
            buf.append(" id=\"").append(getPacketID()).append("\"");
        }
        if (getTo() != null) {
            buf.append(" to=\"").append(StringUtils.escapeForXML(getTo())).append("\"");
        }
        if (getFrom() != null) {
            buf.append(" from=\"").append(StringUtils.escapeForXML(getFrom())).append("\"");
        }
        buf.append(" type=\"").append("chat").append("\"");
        buf.append(">");
        buf.append("<body>").append(StringUtils.escapeForXML(bean.text)).append("</body>");
        if (bean != null) {
            buf.append("<merchantNo>").append(escape(bean.merchantNo)).append("</merchantNo>");
            buf.append("<sessionType>").append(escape(bean.sessionType)).append("</sessionType>");
            buf.append("<merchantName>").append(escape(bean.merchantName)).append("</merchantName>");
            buf.append("<fromName>").append("").append("</fromName>");
            // The timestamp is taken when toXML runs, so it reflects serialization time rather
            // than the time the bean was created or saved.
            buf.append("<messageTime>").append(DateUtils.getCurrentTime()).append("</messageTime>");


            // messageType 1 sends the full goods details (colour, price, picture, number); any
            // other type, such as the 4 set by IMClient.sendChatMessage, sends only goodNo.
            if (bean.messageType == 1) {
                appendGoodDetails(buf);
            } else {
                appendGoodNo(buf);
            }
        } else {
            appendEmptyGood(buf);
        }

        // bodyType 1 together with a Url element marks a media message; an empty or unset url
        // gives bodyType 0 and no Url element.
        if (!TextUtils.isEmpty(url)) {
            buf.append("<bodyType>").append("1").append("</bodyType>");
            buf.append("<Url>").append(escape(url)).append("</Url>");
        } else {
            buf.append("<bodyType>").append("0").append("</bodyType>");
        }

        buf.append(getExtensionsXML());

        buf.append("</message>");
        return buf.toString();
    }

    String url;
    String localPath;

    public void setMediaUrls(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }


    private void appendGoodNo(StringBuilder builder) {
        builder.append("<goodNo>").append(escape(bean.goodNo)).append("</goodNo>");
    }

    private void appendGoodDetails(StringBuilder builder) {
        builder.append("<goodColor>").append(escape(bean.goodColor)).append("</goodColor>");
        builder.append("<goodPrice>").append(escape(bean.goodPrice)).append("</goodPrice>");
        builder.append("<goodPic>").append(escape(bean.goodPic)).append("</goodPic>");
        builder.append("<goodNo>").append(escape(bean.goodNo)).append("</goodNo>");
    }

    /**
     * Each value goes through String.valueOf before XML escaping, so a null field is written as
     * the text null, and a&b becomes a&amp;b.
     */
    private static String escape(Object value) {
        return StringUtils.escapeForXML(String.valueOf(value));
    }

    private void appendEmptyGood(StringBuilder builder) {
        builder.append("<goodNo>").append("").append("</goodNo>");
        builder.append("<iconUrl>").append("").append("</iconUrl>");
    }
}
