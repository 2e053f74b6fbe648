/*
 * Turns incoming XMPP messages into local records and notifications. registerProviders must run
 * before a connection parses packets, so that each extra message tag arrives as a
 * DefaultPacketExtension holding its text under its own element name. parseMessage collects those
 * values, fills a TableMessageBean and packs the avatar URL and goodsWillNo into a JSON extend
 * column. It then saves the row, stores the sender's avatar and posts a notification that opens
 * ChatActivity with the message as JSON. toNotificationId and formatTime derive the notification
 * id and the displayed time from millisecond timestamps.
 */
package com.torridex.ddop_seller.im.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.activity.im.ChatActivity;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.ZJMsgKeys;
import com.torridex.ddop_seller.im.dao.beans.MessageIconBean;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.dao.tablescontrol.MessageIconOperation;
import com.torridex.ddop_seller.im.dao.tablescontrol.MessageTableControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * XMPP消息与本地消息表之间的数据转换
 */
public class IMDataExchangeUtils {

    /**
     * 消息体里除body外附带的标签，与TableMessageBean.toXML写出的一致
     */
    private static final String[] MESSAGE_KEYS = {ZJMsgKeys.merchantNoKey, ZJMsgKeys.sessionTypeKey,
            ZJMsgKeys.merchantNameKey, ZJMsgKeys.iconUrlKey, ZJMsgKeys.goodsWillNoKey, ZJMsgKeys.fromNameKey,
            ZJMsgKeys.messageTimeKey, ZJMsgKeys.memberNoKey, ZJMsgKeys.goodColorKey, ZJMsgKeys.goodPriceKey,
            ZJMsgKeys.goodPicKey, ZJMsgKeys.goodNoKey, ZJMsgKeys.goodSkuKey, ZJMsgKeys.urlKey,
            ZJMsgKeys.picLocalUrlKey, ZJMsgKeys.bodyTypeKey, ZJMsgKeys.searchGoodNoKey};

    /**
     * Channel id used on Android 8 and later; the channel's visible name comes from resources.
     */
    private static final String CHANNEL_ID = "im_message";

    /**
     * Smack默认丢掉无命名空间子标签的文本，这里为每个标签注册解析器，把文本存进同名的值里
     */
    public static void registerProviders() {
        PacketExtensionProvider provider = new PacketExtensionProvider() {
            @Override
            public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
                // The element name doubles as the value key, which is how parseMessage reads the
                // text back with getValue(getElementName()).
                DefaultPacketExtension extension = new DefaultPacketExtension(parser.getName(), parser.getNamespace());
                // nextText returns the element's text and leaves the parser on the closing tag,
                // ending this extension.
                extension.setValue(parser.getName(), parser.nextText());
                return extension;
            }
        };
        for (String key : MESSAGE_KEYS) {
            ProviderManager.getInstance().addExtensionProvider(key, "jabber:client", provider);
            // Registered under both jabber:client and the empty namespace, so the tag is parsed
            // whichever one the parser reports.
            ProviderManager.getInstance().addExtensionProvider(key, "", provider);
        }
    }

    public static String getExtendValue(String extend, String key) {
        return IMCoreUtils.getExtendValue(extend, key);
    }

    /**
     * 把收到的消息存入消息表，记下对方头像，并发出通知
     */
    public static void parseMessage(ArrayList<PacketExtension> extensions, String content, String from) throws Exception {
        Map<String, String> values = new HashMap<>();
        for (PacketExtension extension : extensions) {
            if (extension instanceof DefaultPacketExtension) {
                String value = ((DefaultPacketExtension) extension).getValue(extension.getElementName());
                // Null text is stored as "", while a tag absent from the message leaves its key
                // out, so the bean fields below are null for missing tags.
                values.put(extension.getElementName(), value == null ? "" : value);
            }
        }
        TableMessageBean bean = new TableMessageBean();
        // StringUtils.parseName keeps the part of the JID before the @.
        bean.sender = StringUtils.parseName(from);
        bean.receiver = IMClient.getInstance().userName;
        bean.text = content;
        bean.dateTime = System.currentTimeMillis();
        bean.merchantNo = values.get(ZJMsgKeys.merchantNoKey);
        bean.merchantName = values.get(ZJMsgKeys.merchantNameKey);
        bean.memberNo = values.get(ZJMsgKeys.memberNoKey);
        bean.fromName = values.get(ZJMsgKeys.fromNameKey);
        bean.goodColor = values.get(ZJMsgKeys.goodColorKey);
        bean.goodPrice = values.get(ZJMsgKeys.goodPriceKey);
        bean.goodPic = values.get(ZJMsgKeys.goodPicKey);
        bean.goodNo = values.get(ZJMsgKeys.goodNoKey);
        bean.goodSku = values.get(ZJMsgKeys.goodSkuKey);
        bean.url = values.get(ZJMsgKeys.urlKey);
        bean.serchGoodNo = values.get(ZJMsgKeys.searchGoodNoKey);
        // A missing or non-numeric type becomes 0.
        bean.messageType = toInt(values.get(ZJMsgKeys.bodyTypeKey));
        bean.sessionType = toInt(values.get(ZJMsgKeys.sessionTypeKey));
        String iconUrl = values.get(ZJMsgKeys.iconUrlKey);
        JSONObject extend = new JSONObject();
        extend.put(ZJMsgKeys.iconUrlKey, iconUrl == null ? "" : iconUrl);
        // Both extend values default to "", so the saved JSON always carries the two keys.
        extend.put(ZJMsgKeys.goodsWillNoKey, values.containsKey(ZJMsgKeys.goodsWillNoKey) ? values.get(ZJMsgKeys.goodsWillNoKey) : "");
        bean.column_extend = extend.toString();
        // Saved before the notification so the row exists when the chat is opened from it.
        new MessageTableControl().save2(bean);

        // The avatar is stored under xPrefix plus the member number, and only when both the URL
        // and the member number are non-empty.
        if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(bean.memberNo)) {
            MessageIconBean icon = new MessageIconBean();
            icon._clumnKey = ZJMsgKeys.xPrefix + bean.memberNo;
            icon._clumnValue = iconUrl;
            new MessageIconOperation().saveIcon(icon);
        }
        notifyMessage(bean);
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 通知点击后进入与该买家的会话
     */
    private static void notifyMessage(TableMessageBean bean) throws Exception {
        Context context = ZJSJApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_NEED_DATA, IMIntentUtils.tableMessageToJson(bean).toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.im_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The id doubles as the PendingIntent request code, so each notification keeps its own
        // extras instead of sharing one intent updated by FLAG_UPDATE_CURRENT.
        int id = toNotificationId(bean.dateTime);
        // An empty sender name falls back to the app name as the title.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(TextUtils.isEmpty(bean.fromName) ? context.getString(R.string.app_name) : bean.fromName)
                .setContentText(IMCoreUtils.getMessageTypeText(bean.messageType, bean.text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }

    /**
     * 以消息时间(秒)作通知id，读过消息后按同一id取消通知
     */
    public static int toNotificationId(long dateTime) {
        // Milliseconds to seconds: 5999 gives 5, so two messages in the same second share an id
        // and the later notification replaces the earlier.
        return (int) (dateTime / 1000);
    }

    /**
     * 当天只显示时分，今年显示月日时分，更早的显示年月日
     */
    public static String formatTime(Context context, long time) {
        String pattern;
        // The same-year case is tested by comparing the four-digit year strings of the message
        // time and the current time.
        if (DateUtils.isToday(time)) {
            pattern = "HH:mm";
        } else if (new SimpleDateFormat("yyyy").format(new Date(time)).equals(new SimpleDateFormat("yyyy").format(new Date()))) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
