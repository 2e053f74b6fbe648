/*
 * Shared string constants for the IM module: the log tag, the database name, account suffixes, and
 * broadcast action names used to signal login, incoming messages, notice state and notification
 * clicks.
 */
package com.torridex.ddop_seller.im;

public class Constants {
    /**
     * IMLog tag
     */
    public static final String imTag = "ZJSJ_IM_TAG";

    /**
     * im db name
     */
    public static final String dbName = "ZJSJ_DB";


    /**
     * 对应用户后缀
     */
    public static final String accountSuffixZero = "_0";
    /**
     * IMClient.startIM appends the same "_1" value to the phone number for the seller's own login,
     * and sendChatMessage appends "_0" to a receiver that lacks it.
     */
    public static final String accountSuffixOne = "_1";

    /**
     * 登录成功广播
     */
    public static final String loginSuccessAction = "com.action.zjsj.isloginsuccess";

    /**
     * 消息广播
     */
    public static final String msgComingAction = "com.action.zjsj.msgcoming";
    /**
     * 发送新品推荐广播
     */
    public static final String sendNewGoodRecomAction = "com.action.zjsj.db.sendnewgoodrecom";
    /**
     * 系统消息是否未读
     */
    public static final String systemNoticeHasUnreadAction = "com.action.zjsj.db.systemnotice_hasunread";
    //环信系统消息未读
    public static final String systemNoticeEmUnreadAction = "com.action.zjsj.db.systemnotice_emunread";
    /**
     * 通知点击广播
     */
    public static final String notifyClickAction = "com.action.seller.notifycationclick";
}
