/*
 * Singleton entry point to the XMPP chat layer built on Smack. startIM and stopIM drive
 * MsfService, which receives the login name and password as intent extras, while the connection
 * field and volatile state flags are public on the shared instance. Static helpers wrap common
 * roster and presence operations on a connection or roster the caller supplies. Outgoing chats go
 * through sendChatMessage, which fills in the sender and receiver, saves the message to the local
 * message table and then sends it over the current connection via sendMessage.
 */
package com.torridex.ddop_seller.im;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.im.core.MsfService;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;
import com.torridex.ddop_seller.im.dao.tablescontrol.MessageTableControl;
import com.torridex.ddop_seller.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Registration;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Description:IM模块核心控制类,该类将IM相关类对外开放，只留出最简单几个方法
 */
public class IMClient {

    /**
     * Public and assigned from outside this class; sendMessage refuses to send while it is null or
     * disconnected.
     */
    public XMPPConnection connection;
    /**
     * Volatile so a flag written on one thread is seen by other threads without locking; a new
     * instance starts stopped and not connecting.
     */
    public volatile boolean stopped = true;
    public volatile boolean connecting = false;
    public volatile boolean closing = false;
    /**
     * Volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    public static volatile IMClient instance;
    MessageTableControl messageTable = new MessageTableControl();
    /**
     * Used as the sender of every message that sendChatMessage builds; it stays null until
     * setUserName is called.
     */
    public String userName;


    public void setUserName(String username) {
        this.userName = username;
    }


    /**
     * The first check avoids locking once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from creating two instances.
     */
    public static IMClient getInstance() {
        if (instance == null) {
            synchronized (IMClient.class) {
                if (instance == null) {
                    instance = new IMClient();
                }
            }
        }
        return instance;
    }

    /**
     * 开始IM连接的方法
     */
    public void startIM(Context context) {
        Intent intent = new Intent(context, MsfService.class);
        // The login name is the app user's phone number plus the "_1" suffix, so phone 12345 gives
        // 12345_1.
        intent.putExtra("USERNAME", ZJSJApplication.getInstance().getPhone() + "_1");
        intent.putExtra("PASSWORD", ZJSJApplication.getInstance().getUserPassword());
        context.startService(intent);
    }

    /**
     * 停止IM连接的方法
     */
    public void stopIM(Context context) {
        // The flags are reset before the service is stopped, so they already read stopped and not
        // connecting while it shuts down.
        stopped = true;
        connecting = false;
        context.stopService(new Intent(context, MsfService.class));
    }

    // 注册用户
    public static int registerUser(XMPPConnection xmppcon, String name, String password) {
        Registration reg = new Registration();
        reg.setType(IQ.Type.SET);// 创建用户
        reg.setTo(xmppcon.getServiceName());

        reg.setAttributes(new HashMap<String, String>());
        reg.getAttributes().put("username", name);// 用户名
        reg.getAttributes().put("password", password);// 密码
        reg.getAttributes().put("android", "geolo_createUser_android");
        // 过滤注册返回包，创建包监听对象
        PacketCollector collector = xmppcon.createPacketCollector(new AndFilter(new PacketIDFilter(reg.getPacketID()), new PacketTypeFilter(IQ.class)));

        // 发出注册请求
        xmppcon.sendPacket(reg);

        IQ result = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
        // 停止请求result
        collector.cancel();

        int serverCode;

        if (result == null) {
            serverCode = 0;
        } else if (result.getType() == IQ.Type.RESULT) {
            serverCode = 1; // 注册成功
        } else {
            if (result.getError().toString().equalsIgnoreCase("conflict(409)")) {
                serverCode = 2; // 账号重复
            } else {
                serverCode = 3; // 失败
            }
        }

        return serverCode;
    }

    // 设置在线状态
    public static void setPresence(XMPPConnection connection, int code) {
        if (connection != null) {
            switch (code) {
                case 0:
                    Presence presence = new Presence(Presence.Type.available);
                    connection.sendPacket((Packet) presence);
                    break;
                case 1:
                    Presence presence2 = new Presence(Presence.Type.available);
                    presence2.setMode(Presence.Mode.chat);
                    connection.sendPacket((Packet) presence2);
                    break;
                case 2:
                    Presence presence3 = new Presence(Presence.Type.available);
                    presence3.setMode(Presence.Mode.dnd);
                    connection.sendPacket((Packet) presence3);
                    break;
                case 3:
                    Presence presence4 = new Presence(Presence.Type.available);
                    presence4.setMode(Presence.Mode.away);
                    connection.sendPacket((Packet) presence4);
                    break;
                case 4:
                    // Invisible: an unavailable presence goes to each roster contact individually,
                    // then another goes to the user's own bare address, which is the JID with its
                    // resource removed.
                    Roster roster = connection.getRoster();
                    Collection<RosterEntry> entries = roster.getEntries();

                    for (RosterEntry entry : entries) {
                        Presence presence6 = new Presence(Presence.Type.unavailable);
                        presence6.setPacketID("ID_NOT_AVAILABLE");
                        presence6.setFrom(connection.getUser());
                        presence6.setTo(entry.getUser());
                        connection.sendPacket((Packet) presence6);
                        Log.v("jj", presence6.toXML());
                    }

                    Presence presence5 = new Presence(Presence.Type.unavailable);
                    presence5.setPacketID("ID_NOT_AVAILABLE");
                    presence5.setFrom(connection.getUser());
                    presence5.setTo(StringUtils.parseBareAddress(connection.getUser()));
                    connection.sendPacket((Packet) presence5);
                    Log.v("jj", "设置隐身");
                    break;
                case 5:
                    Presence presence7 = new Presence(Presence.Type.unavailable);
                    connection.sendPacket((Packet) presence7);
                    break;
                default:
                    break;
            }
        }
    }

    // 判断是否连接上服务器
    public static boolean checkConnected(XMPPConnection connection) {
        // Any exception while querying the account attributes counts as not connected, including
        // the one a null connection causes.
        try {
            connection.getAccountManager().getAccountAttributes();
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    // 获取所有组
    public static List<RosterGroup> getGroups(Roster roster) {
        // Copies into a new list, so the caller can add to or remove from the result without
        // changing the roster's own collection.
        List<RosterGroup> grouplist = new ArrayList<RosterGroup>();
        Collection<RosterGroup> rosterGroup = roster.getGroups();
        Iterator<RosterGroup> i = rosterGroup.iterator();
        while (i.hasNext()) {
            grouplist.add(i.next());
        }
        return grouplist;
    }

    // 获取组里面的成员
    public static List<RosterEntry> getEntriesInGroup(Roster roster, String groupName) {
        List<RosterEntry> friendList = new ArrayList<RosterEntry>();
        RosterGroup entries = roster.getGroup(groupName);
        Collection<RosterEntry> rosterEntry = entries.getEntries();
        Iterator<RosterEntry> i = rosterEntry.iterator();
        while (i.hasNext()) {
            friendList.add(i.next());
        }

        return friendList;
    }

    // 获取所有好友
    public static List<RosterEntry> getFriends(Roster roster) {
        List<RosterEntry> friendList = new ArrayList<RosterEntry>();

        Collection<RosterEntry> rosterEntry = roster.getEntries();
        Iterator<RosterEntry> i = rosterEntry.iterator();
        RosterEntry entry;
        while (i.hasNext()) {
            entry = i.next();
            // Logs each contact's address, name and subscription type as it is copied.
            Log.e("jj", "好友：" + entry.getUser() + "," + entry.getName() + "," + entry.getType().name());
            friendList.add(entry);
        }

        return friendList;
    }

    // 创建组
    public static boolean createGroup(Roster roster, String groupName) {
        boolean flag = true;
        try {
            // Returns false and logs the message when creating the group throws.
            roster.createGroup(groupName);
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
            Log.e("jj", "创建分组异常：" + e.getMessage());
        }

        return flag;
    }

    // 删除组
    public static boolean deleteGroup(Roster roster, String groupName) {
        boolean flag = false;

        return flag;
    }

    // 添加好友 无分组
    public static boolean addFriend(Roster roster, String userName, String name) {
        boolean flag = true;
        try {
            // A null group array adds the contact without placing it in any group; any failure is
            // reported as false.
            roster.createEntry(userName, name, null);
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }


    // 添加好友 有分组
    public static boolean addFriendToGroup(Roster roster, String userName, String name, String groupName) {
        boolean flag = true;
        try {
            roster.createEntry(userName, name, new String[]{groupName});
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
            Log.e("jj", "添加好友异常：" + e.getMessage());
        }

        return flag;
    }

    // 删除好友
    public static boolean removeFriend(Roster roster, String userName) {
        boolean flag = true;
        try {
            RosterEntry entry = roster.getEntry(userName);
            roster.removeEntry(entry);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 移动好友到分组
     */
    public static void moveFriendToGroup(String userName, String groupName, XMPPConnection connection) {
        // If the target group exists, the contact is added to it; otherwise it goes to the default
        // 我的好友 group, which is created on first use. An unknown contact is skipped, and failures
        // are only printed.
        final RosterGroup group = connection.getRoster().getGroup(groupName);
        RosterEntry entry = connection.getRoster().getEntry(userName);// 获取RosterEntry
        try {
            if (group != null) {
                if (entry != null) {
                    group.addEntry(entry);
                }
            } else {
                RosterGroup rosterGroup = connection.getRoster().getGroup("我的好友");
                if (rosterGroup == null) {
                    rosterGroup = connection.getRoster().createGroup("我的好友"); // 如果未找到分组,则将其添加到我的好友
                }
                if (entry != null) {
                    rosterGroup.addEntry(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从分组里移除好友
     */
    public static void removeFriendFromGroup(String userName, String groupName, XMPPConnection connection) {
        RosterGroup group = connection.getRoster().getGroup(groupName);
        // Nothing happens when either the group or the contact is not found.
        if (group != null) {
            RosterEntry entry;
            try {
                entry = connection.getRoster().getEntry(userName);
                if (entry != null) {
                    group.removeEntry(entry);
                }
            } catch (XMPPException e) {
                e.printStackTrace();
            }
        }
    }

    //设置状态消息
    public static void setStatusMessage(XMPPConnection conn, String statusMsg) {

        // Sends an available presence carrying the status text with no mode set, which is the same
        // as setPresence code 0 plus the text.
        Presence presence = new Presence(Presence.Type.available);
        presence.setStatus(statusMsg);
        conn.sendPacket((Packet) presence);

    }

    /**
     * 发送单聊消息到指定用户
     *
     * @param message        消息
     * @param toAccount      消息发送的目标用户
     * @param messageListner 发送回调
     */
    public void sendMessage(Message message, String toAccount, MessageListener messageListner) throws XMPPException {
        // Throws before touching the chat manager, so callers get an XMPPException rather than a
        // send attempt on a dead connection.
        if (connection == null || !connection.isConnected()) {
            throw new XMPPException();
        }
        // A new chat is created for each call, addressed to the account at the fixed chat domain,
        // with the listener attached to that chat's incoming messages.
        Chat chat = connection.getChatManager().createChat(toAccount + "@chat.example", messageListner);
        if (chat != null) {
            chat.sendMessage(message);
            LogUtil.log(Constants.imTag, "发送成功");
        }
    }

    public void sendChatMessage(TableMessageBean messageBean, String toAccount, MessageListener messageListner) throws XMPPException {
        // Fills in the bean before saving it: the sender comes from the singleton's userName and
        // the message type is set to 4.
        messageBean.sender = getInstance().userName;
        messageBean.messageType = 4;
        // The stored receiver always contains the "_0" suffix: abc becomes abc_0 and abc_0 is kept
        // as it is. The chat address in sendMessage still uses toAccount as it was passed.
        if (toAccount.contains(Constants.accountSuffixZero)) {
            messageBean.receiver = toAccount;
        } else {
            messageBean.receiver = toAccount + Constants.accountSuffixZero;
        }
        // Saved before sending, so the local table holds the message even when sendMessage then
        // throws because there is no connection.
        messageTable.save2(messageBean);
        sendMessage(messageBean.getMessageBean(), toAccount, messageListner);
    }
}
