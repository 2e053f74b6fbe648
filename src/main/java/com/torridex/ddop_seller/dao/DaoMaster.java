/*
 * Registers the four DAO classes against one SQLiteDatabase and creates DaoSession objects from
 * their configs. createAllTables and dropAllTables call the DAOs' static table methods in the same
 * fixed order. OpenHelper builds all the tables when Android first creates the database.
 */
package com.torridex.ddop_seller.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and SQLiteOpenHelper. Raising it makes Android call
     * onUpgrade on databases created with a lower version.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CrashExceptionEntityDao.createTable(db, ifNotExists);
        ExpressInfoDao.createTable(db, ifNotExists);
        LoginPhoneBeanDao.createTable(db, ifNotExists);
        SystemPropertyEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CrashExceptionEntityDao.dropTable(db, ifExists);
        ExpressInfoDao.dropTable(db, ifExists);
        LoginPhoneBeanDao.dropTable(db, ifExists);
        SystemPropertyEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it leaves out onUpgrade, which SQLiteOpenHelper requires. A subclass must
     * decide what happens to existing tables when SCHEMA_VERSION rises.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // A DAO class left unregistered here has no entry in daoConfigMap, and the DaoSession
        // constructor would then fail when it reads that entry.
        registerDaoClass(CrashExceptionEntityDao.class);
        registerDaoClass(ExpressInfoDao.class);
        registerDaoClass(LoginPhoneBeanDao.class);
        registerDaoClass(SystemPropertyEntityDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
