/*
 * Turns Smack connection events into flags on the IMClient singleton. A close, an error close or a
 * failed reconnect sets stopped. A pending reconnect sets connecting, and a successful reconnect
 * clears stopped. An error whose message is the server's conflict text also sets closing, stops IM
 * through the held MsfService and posts an InvalidTokenIdEvent on the default EventBus.
 */
package com.torridex.ddop_seller.im.core.listenerimpl;

import com.torridex.ddop_seller.event.InvalidTokenIdEvent;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.core.MsfService;

import de.greenrobot.event.EventBus;

import org.jivesoftware.smack.ConnectionListener;

/**
 * 监听链接关闭
 */
public class CheckConnectionListener implements ConnectionListener {

    /**
     * Used only to pass to IMClient.stopIM when a conflict ends the session.
     */
    private MsfService msfService;

    public CheckConnectionListener(MsfService msfService) {
        this.msfService = msfService;
    }

    @Override
    public void connectionClosed() {

        IMClient.getInstance().stopped = true;
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        IMClient.getInstance().stopped = true;
        String mess = e.getMessage();
        // 账号在别处登录时服务器返回冲突错误
        if ("stream:error (conflict)".equals(mess)) {
            // closing is raised before stopIM runs, so the stop already sees that flag.
            IMClient.getInstance().closing = true;
            IMClient.getInstance().stopIM(msfService);
            EventBus.getDefault().post(new InvalidTokenIdEvent());
        }

    }

    @Override
    public void reconnectingIn(int i) {
        IMClient.getInstance().connecting = true;
    }

    @Override
    public void reconnectionFailed(Exception e) {
        IMClient.getInstance().stopped = true;
    }

    @Override
    public void reconnectionSuccessful() {
        IMClient.getInstance().stopped = false;
    }
}
