/*
 * Event flagging whether there are unread system messages.
 */
package com.torridex.ddop_seller.event;

/**
 * 有新的系统消息
 */

public class UnReadSystemCountEvent {
    public boolean unread;
    public UnReadSystemCountEvent(boolean unread){
        this.unread=unread;
    }
}
