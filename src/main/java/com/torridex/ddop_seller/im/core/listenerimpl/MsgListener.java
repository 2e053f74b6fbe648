/*
 * Handles each incoming chat message from Smack. It logs the body, then passes any packet
 * extensions, the body and the sender to IMDataExchangeUtils.parseMessage. Finally it sends an
 * app-wide broadcast with action com.action.zjsj.msgcoming.
 */
package com.torridex.ddop_seller.im.core.listenerimpl;

import android.content.Intent;
import android.util.Log;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.im.utils.IMDataExchangeUtils;
import com.torridex.ddop_seller.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.PacketExtension;

/**
 * 消息的监听
 */
public class MsgListener implements MessageListener {

    @Override
    public void processMessage(Chat chat, Message message) {

        // Any exception is logged and ends processing, so that message sends no broadcast.
        try {
            // 将接收到的xml数据回调出去
            String from = message.getFrom();
            String content = message.getBody();
            LogUtil.log("ZJSJ_IM_TAG", "收到消息" + content);
            Collection<PacketExtension> extens = message.getExtensions();
            // A message with no extensions skips parsing but still sends the broadcast.
            if (extens.size() > 0) {
                // The extensions are copied into a new ArrayList, so parsing gets its own list
                // rather than the message's collection.
                IMDataExchangeUtils.parseMessage(new ArrayList<PacketExtension>(extens),
                        content, from);
            }
            // 广播新消息到达
            ZJSJApplication
                    .getInstance()
                    .sendBroadcast(
                            new Intent("com.action.zjsj.msgcoming"));
        } catch (Exception e) {
            // The current time in milliseconds tags this failure's log line next to the stack
            // trace.
            long csid = System.currentTimeMillis();
            LogUtil.log("ZJSJ_IM_TAG", "消息处理异常 " + csid + ": " + Log.getStackTraceString(e));
        }
    }


}
