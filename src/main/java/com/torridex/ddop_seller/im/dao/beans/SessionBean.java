/*
 * Pairs a conversation's newest message with its unread count; unlike the other beans it has no
 * table mapping.
 */
package com.torridex.ddop_seller.im.dao.beans;

/**
 * 会话信息，包含最新一条消息和未读条数信息
 *
 */
public class SessionBean {

    /**未读消息数*/
    public static final String NUM = "num";

    public TableMessageBean messageBean;

    /**会话未读消息数量*/
    public int mUnReadCount;

    public SessionBean(TableMessageBean bean,int num){
        messageBean = bean;
        mUnReadCount = num;
    }

}
