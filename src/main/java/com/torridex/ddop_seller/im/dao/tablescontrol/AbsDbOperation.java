/*
 * Gives the table classes a shared write path over the application's DbManager: entity saves, raw
 * non-query SQL, whole-table deletes and a save-then-update fallback. Subclasses supply the table
 * name and the list query. Every write swallows DbException and signals failure only through a
 * false return or a printed stack trace.
 */
package com.torridex.ddop_seller.im.dao.tablescontrol;

import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.torridex.ddop_seller.ZJSJApplication;
import com.torridex.ddop_seller.im.dao.DbManager;
import com.torridex.ddop_seller.im.dao.beans.EntityBase;

/**
 * 对表的操作的抽象类
 * 实现的是插入，更新的操作，在子类实现查询的接口
 */
public abstract class AbsDbOperation implements IDbOperation {

    /**
     * Taken from the application singleton when the object is built, so that singleton must exist
     * first; initDbUtils() is called again for every operation.
     */
    DbManager dbManager;
    public AbsDbOperation() {
        dbManager = ZJSJApplication.getInstance().dbManager;
    }

    public abstract String getTableName();

    @Override
    public boolean save2(EntityBase entity) {
        boolean isSucces = false;
        try {
            dbManager.initDbUtils().save(entity);
            isSucces = true;
        } catch (DbException e) {
        }
        return isSucces;
    }

    @Override
    public boolean execSql(String sql) {
        boolean isSucces = false;
        try {
            dbManager.initDbUtils().execNonQuery(sql);
            isSucces = true;
        } catch (DbException e) {
        }
        return isSucces;
    }

    @Override
    public boolean execSqlQuietly(String sql) {
        boolean isSucces = false;
        try {
            dbManager.initDbUtils().execNonQuery(sql);
            isSucces = true;
        } catch (DbException e) {
        }
        return isSucces;
    }

    public DbManager getDbManager(){
        return dbManager;
    }

    /**
     * 清空 该表的数据
     */
    public void clearTable(){
        try {
            getDbManager().initDbUtils().execNonQuery("delete from " + getTableName());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries an insert through save2 first and updates rows matching where only when that returns
     * false; on MessageTableControl the overriding save2 runs, so a main message row is written as
     * well.
     */
    public void updateEntity(EntityBase entity, WhereBuilder where){
        if (!save2(entity)) {
			try {
				getDbManager().initDbUtils().update(entity, where);
			} catch (DbException e) {
			}
		}
    }


}
