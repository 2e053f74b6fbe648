/*
 * Holds a schema version constant and a helper that logs the old and new version numbers under the
 * "upgrade" tag.
 */
package com.torridex.ddop_seller.dbmanager;

import android.database.sqlite.SQLiteDatabase;

import com.torridex.ddop_seller.utils.LogUtil;

public class DBUpgradeManager {
    // onUpgrade方法在ReleaseOpenHelper中
    public final static int VERSION = 2;

    public static void logUpgrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion) {
        LogUtil.debug("upgrade", oldVersion + " --- " + newVersion);
    }
}
