/*
 * Stores and reads key/value rows in im_main_icon. Lookups format a string-resource query with an
 * escaped key and map the _clumnKey and _clumnValue columns into MessageIconBean objects. Saves
 * delete any row with the same key before inserting.
 */
package com.torridex.ddop_seller.im.dao.tablescontrol;

import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.torridex.ddop_seller.R;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.im.dao.beans.MessageIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服获取后的Icon对应指令的值
 */
public class MessageIconOperation extends AbsDbOperation {

    @Override
    public String getTableName() {
        return "im_main_icon";
    }

    @Override
    public List<MessageIconBean> queryList(String sql) {
        // Returned even when the query throws DbException, so callers get an empty list rather
        // than null.
        List<MessageIconBean> list = new ArrayList<MessageIconBean>();
        List<DbModel> dbModels = null;
        try {
            dbModels = dbManager.initDbUtils().findDbModelAll(sql);
            MessageIconBean iconBean ;
            for (DbModel mode : dbModels) {
                iconBean = new MessageIconBean();
                iconBean._clumnKey = mode.getString("_clumnKey");
                iconBean._clumnValue = mode.getString("_clumnValue");
                list.add(iconBean);
            }
        } catch (DbException e) {
        }finally {
            if (dbModels != null) {
                dbModels.clear();
            }
        }
        return list;
    }


    public String getIconValue(String iconKey){
        // The key is prefixed with X_ and its single quotes are doubled, so o'k becomes X_o''k; a
        // row written by saveIcon matches only if its _clumnKey already carries that prefix.
        String select = String.format(ZJSJApplication.getInstance().getString(R.string.select_messageicon_basekey), ("X_" + iconKey).replace("'", "''"));

        List<MessageIconBean> beans = queryList(select);
        // Empty string when no row matches or the query failed; otherwise the value from the first
        // row.
        return beans != null && beans.size() > 0 ? beans.get(0)._clumnValue : "";

    }

    public boolean saveIcon(MessageIconBean icon){
        // 转义单引号，避免拼接的 SQL 被键值破坏
        execSql("delete from im_main_icon where  _clumnKey = '" + String.valueOf(icon._clumnKey).replace("'", "''") + "'");
        return super.save2(icon);
    }
}
