/*
 * Subclass of the widget MessageItemView for conversation rows; setMessageUserIcon passes the
 * avatar address unchanged to the inherited setMessageIcon.
 */
package com.torridex.ddop_seller.im.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 会话列表的一行：在消息项上显示对方头像
 */
public class MessageItemView extends com.torridex.ddop_seller.widget.MessageItemView {

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 头像地址为空时保留默认图标 */
    public void setMessageUserIcon(String uri) {
        setMessageIcon(uri);
    }
}
