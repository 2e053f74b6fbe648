/*
 * Open helper whose upgrade path logs the version change and then creates any missing tables with
 * IF NOT EXISTS, leaving existing tables and their rows untouched.
 */
package com.torridex.ddop_seller.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torridex.ddop_seller.dao.DaoMaster;

public class ReleaseOpenHelper extends DaoMaster.OpenHelper {
    public ReleaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DBUpgradeManager.logUpgrade(db, oldVersion, newVersion);
        DaoMaster.createAllTables(db, true);
    }

}
