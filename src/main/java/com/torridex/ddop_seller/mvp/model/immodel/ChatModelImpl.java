/*
 * Model for the chat screen that holds a message table accessor and the chat presenter given at
 * construction. The constructor casts its Presenter argument to ChatPresentImpl, so passing any
 * other Presenter type throws ClassCastException. getDbOperation hands out the same
 * MessageTableControl instance on every call.
 */
package com.torridex.ddop_seller.mvp.model.immodel;

import com.torridex.ddop_seller.im.dao.tablescontrol.AbsDbOperation;
import com.torridex.ddop_seller.im.dao.tablescontrol.MessageTableControl;
import com.torridex.ddop_seller.mvp.Presenter;
import com.torridex.ddop_seller.mvp.presenter.impresenter.ChatPresentImpl;

import java.util.List;

public class ChatModelImpl implements IBaseModel,IChatModel  {
    MessageTableControl messageTable = new MessageTableControl();
    ChatPresentImpl chatPresenter;

    public ChatModelImpl(Presenter presenter) {
        this.chatPresenter=(ChatPresentImpl) presenter;
    }

    //获取消息的表操作类
    @Override
    public AbsDbOperation getDbOperation(){
        return messageTable;
    }

    //获得 控制类
    @Override
    public Presenter getPresenter() {
        return null;
    }

    @Override
    public List<MessageTableControl> queryMessages(String memberNo, String friendNo) {
        return null;
    }
}
