/*
 * Reads and writes chat messages in im_message and keeps the im_main_message summary table in
 * step. Saving a message first builds a main-message row from it and saves that row through the
 * owned MainMessageTableControl, then saves the message itself. Reads fill SQL templates from
 * string resources with the current IM user name. Each result row is copied column by column into
 * a TableMessageBean, which the session query wraps with a per-row count in a SessionBean.
 */
package com.torridex.ddop_seller.im.dao.tablescontrol;

import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.im.IMClient;
import com.torridex.ddop_seller.im.dao.beans.EntityBase;
import com.torridex.ddop_seller.im.dao.beans.SessionBean;
import com.torridex.ddop_seller.im.dao.beans.TableMainMessageBean;
import com.torridex.ddop_seller.im.dao.beans.TableMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个聊天的表
 */
public class MessageTableControl extends AbsDbOperation {

    /**
     * Writes the summary row for each message passed to save2; created in the constructor.
     */
    public MainMessageTableControl mainMessageTableControl;

    public MessageTableControl(){
        mainMessageTableControl = new MainMessageTableControl();
    }

    @Override
    public String getTableName() {
        return "im_message";
    }


    @Override
    public List<TableMessageBean> queryList(String sql) {
        // Uses the same column mapping as querySessionList except that no num column is read; the
        // list stays empty when the query throws DbException.
        List<TableMessageBean> list = new ArrayList<TableMessageBean>();
        List<DbModel> dbModels = null;
        try {
            dbModels = dbManager.initDbUtils().findDbModelAll(sql);
            TableMessageBean messageBean ;
            for (DbModel mode : dbModels) {
                messageBean = new TableMessageBean();

                messageBean.sender = mode.getString("sender");
                // dateTime is read as a long, messageType and sessionType as ints, and every other
                // column as a string; the column extend lands in column_extend.
                messageBean.dateTime = mode.getLong("dateTime");
                messageBean.receiver = mode.getString("receiver");
                messageBean.serchGoodNo = (mode.getString("serchGoodNo"));
                messageBean.goodSku = (mode.getString("goodSku"));
                messageBean.goodColor = (mode.getString("goodColor"));
                messageBean.goodNo = (mode.getString("goodNo"));
                messageBean.goodPic = (mode.getString("goodPic"));
                messageBean.goodPrice = (mode.getString("goodPrice"));
                messageBean.localPath = (mode.getString("localPath"));
                messageBean.url = (mode.getString("url"));
                messageBean.messageType = mode.getInt("messageType");
                messageBean.text = (mode.getString("text"));

                messageBean.merchantName = mode.getString("merchantName");
                messageBean.merchantNo = mode.getString("merchantNo");
                messageBean.memberNo = mode.getString("memberNo");
                messageBean.fromName = mode.getString("fromName");
                messageBean.column_extend  = mode.getString("extend");

                messageBean.sid = mode.getString("sid");
                messageBean.sessionType = mode.getInt("sessionType");

                list.add(messageBean);
            }
        } catch (DbException e) {
        }finally {
            if (dbModels != null) {
                dbModels.clear();
            }
        }
        return list;
    }

    /**
     * Delegates to querySessionList with the resource query filled in for the current user.
     */
    public List<SessionBean> getSessionList(){
        List<SessionBean> allBeans = new ArrayList<SessionBean>();
        // Single quotes in the user name are doubled before formatting; a null name becomes the
        // text null through String.valueOf.
        String sql = String.format(ZJSJApplication.getInstance().getString(R.string.select_immessage_messagecenterbasegoodNo), String.valueOf(IMClient.getInstance().userName).replace("'", "''"));
        allBeans = querySessionList(sql);
        return allBeans;
    }

    @Override
    public boolean save2(EntityBase entity) {
        // Throws ClassCastException for anything but a TableMessageBean.
        TableMessageBean entity1 = (TableMessageBean) entity;

        TableMainMessageBean mainMessageBean = new TableMainMessageBean();
        mainMessageBean.dateTime = entity1.dateTime;
        mainMessageBean.clearType = 0;
        mainMessageBean.goodNo = (entity1.goodNo);
        mainMessageBean.readType = entity1.readType;
        mainMessageBean.memberNo = entity1.memberNo;
        mainMessageBean.merchantNo = entity1.merchantNo;
        mainMessageBean.userA = IMClient.getInstance().userName;

        // userA is always the logged-in user and userB the other party: with userName u1, both a
        // message u1 to u2 and one u2 to u1 give userB u2. A null sender throws
        // NullPointerException here.
        mainMessageBean.userB = entity1.sender.equals(mainMessageBean.userA) ? entity1.receiver : entity1.sender;
        mainMessageBean.sid = entity1.sid;
        // sessionType is stored as text, so 2 becomes "2".
        mainMessageBean.entry1 = "" + entity1.sessionType;

        // The summary row is saved first and its result is ignored; the returned boolean reflects
        // only the message insert below.
        mainMessageTableControl.save2(mainMessageBean);

        return super.save2(entity);
    }


    /**
     * 取得会话列表
     */
    public List<SessionBean> querySessionList(String sql) {
        // The query must return a num column beside the message columns; each row becomes one
        // SessionBean, and a DbException is printed and yields an empty list.
        List<SessionBean> list = new ArrayList<SessionBean>();
        List<DbModel> dbModels = null;
        try {
            dbModels = dbManager.initDbUtils().findDbModelAll(sql);
            SessionBean sessionBean;
            for (DbModel mode : dbModels) {
                TableMessageBean messageBean = new TableMessageBean();
                messageBean.sender = mode.getString("sender");
                messageBean.dateTime = mode.getLong("dateTime");
                messageBean.receiver = mode.getString("receiver");
                messageBean.serchGoodNo = (mode.getString("serchGoodNo"));
                messageBean.goodSku = (mode.getString("goodSku"));
                messageBean.goodColor = (mode.getString("goodColor"));
                messageBean.goodNo = (mode.getString("goodNo"));
                messageBean.goodPic = (mode.getString("goodPic"));
                messageBean.goodPrice = (mode.getString("goodPrice"));
                messageBean.localPath = (mode.getString("localPath"));
                messageBean.url = (mode.getString("url"));
                messageBean.messageType = mode.getInt("messageType");
                messageBean.text = (mode.getString("text"));

                messageBean.merchantName = mode.getString("merchantName");
                messageBean.merchantNo = mode.getString("merchantNo");
                messageBean.memberNo = mode.getString("memberNo");
                messageBean.fromName = mode.getString("fromName");
                messageBean.sid = mode.getString("sid");
                messageBean.column_extend  = mode.getString("extend");
                messageBean.sessionType = mode.getInt("sessionType");
                int num = mode.getInt("num");
                sessionBean = new SessionBean(messageBean,num);
                list.add(sessionBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            if (dbModels != null) {
                dbModels.clear();
            }
        }
        return list;
    }

    public int getUnreadCount(){
        // Fills the resource query with the escaped user name and returns the num column of its
        // first row.
        String sql = String.format(ZJSJApplication.getInstance().getString(R.string.select_immessage_numallunreadcount), String.valueOf(IMClient.getInstance().userName).replace("'", "''"));
        try {
            List<DbModel> dbModels = dbManager.initDbUtils().findDbModelAll(sql);
            // An empty result and any exception, not only DbException, both give 0.
            if(dbModels != null && dbModels.size() > 0){
                return dbModels.get(0).getInt("num");
            }
        }catch (Exception e){

        }
        return 0;
    }


}
