/*
 * Event for an opened system message, holding one public message string.
 */
package com.torridex.ddop_seller.event;

/**
 * 点开系统消息
 */

public class AlreadyReadSystemEvent {
    public String message;
    public AlreadyReadSystemEvent(String message){
        this.message=message;
    }
}
