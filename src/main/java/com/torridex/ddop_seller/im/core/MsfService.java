/*
 * Background service that logs the user into the XMPP server on a worker thread; if the login is
 * refused, it registers the account and logs in again. The shared IMClient holds the state.
 * connecting blocks parallel logins, connection is set only after the listeners are attached, and
 * stopped records a down link, which IMCoreUtils.shouldConnect reads. onDestroy clears the shared
 * connection and disconnects off the main thread.
 */
package com.torridex.ddop_seller.im.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.torridex.ddop_seller.im.Constants;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.core.listenerimpl.CheckConnectionListener;
import com.torridex.ddop_seller.im.core.listenerimpl.MsgListener;
import com.torridex.ddop_seller.im.utils.IMDataExchangeUtils;
import com.torridex.ddop_seller.utils.GetURL;
import com.torridex.ddop_seller.utils.LogUtil;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * IM后台服务：登录XMPP服务器(新账号先注册)，挂上消息和连接监听，并保持连接
 */
public class MsfService extends Service {

    /**
     * IMClient.sendMessage 收件人所在的域
     */
    private static final String SERVICE_NAME = "chat.example";

    /**
     * This one listener instance is attached to every chat created on the connection.
     */
    private final MsgListener msgListener = new MsgListener();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final IMClient client = IMClient.getInstance();
        // A sticky restart can deliver a null intent; a login in progress or an authenticated
        // connection leaves nothing to do.
        if (intent != null && !client.connecting
                && (client.connection == null || !client.connection.isAuthenticated())) {
            final String userName = intent.getStringExtra("USERNAME");
            final String password = intent.getStringExtra("PASSWORD");
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                client.setUserName(userName);
                // Set on the calling thread before the worker starts, so a second start command
                // arriving meanwhile is turned away by the check above.
                client.connecting = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        login(client, userName, password);
                    }
                }).start();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void login(IMClient client, String userName, String password) {
        ConnectionConfiguration config = new ConnectionConfiguration(GetURL.IM_HOST, GetURL.IM_PORT, SERVICE_NAME);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setSASLAuthenticationEnabled(true);
        config.setReconnectionAllowed(true);
        // Index 0 puts PLAIN first among the SASL mechanisms Smack will try.
        SASLAuthentication.supportSASLMechanism("PLAIN", 0);
        // Providers must be in place before the connection parses packets, or the custom message
        // tags are not kept.
        IMDataExchangeUtils.registerProviders();
        XMPPConnection connection = new XMPPConnection(config);
        try {
            connection.connect();
            try {
                connection.login(userName, password, "android");
            } catch (XMPPException e) {
                // 账号不存在时先注册，注册后在新的连接上登录
                if (IMClient.registerUser(connection, userName, password) != 1) {
                    // Reached when registration did not return 1; the original login error is
                    // rethrown and the outer catch logs it.
                    throw e;
                }
                connection.disconnect();
                connection = new XMPPConnection(config);
                connection.connect();
                connection.login(userName, password, "android");
            }
            connection.addConnectionListener(new CheckConnectionListener(this));
            connection.getChatManager().addChatListener(new ChatManagerListener() {
                @Override
                public void chatCreated(Chat chat, boolean createdLocally) {
                    chat.addMessageListener(msgListener);
                }
            });
            // Published only after both listeners are attached, so code reading client.connection
            // sees a fully set up link.
            client.connection = connection;
            client.stopped = false;
            sendBroadcast(new Intent(Constants.loginSuccessAction));
            LogUtil.log(Constants.imTag, "登录成功 " + userName);
        } catch (Exception e) {
            LogUtil.log(Constants.imTag, "登录失败 " + e.getMessage());
            if (connection.isConnected()) {
                connection.disconnect();
            }
            client.stopped = true;
        } finally {
            // Cleared on every outcome so a later start command may try again.
            client.connecting = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMClient client = IMClient.getInstance();
        final XMPPConnection connection = client.connection;
        // Cleared before the disconnect so no other code picks up the closing connection.
        client.connection = null;
        client.stopped = true;
        if (connection != null) {
            // Disconnecting does socket I/O, so it runs on its own thread rather than the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    connection.disconnect();
                }
            }).start();
        }
    }
}
