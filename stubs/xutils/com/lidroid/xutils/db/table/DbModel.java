// Stand-in for the unserved com.lidroid.xutils library (DbUtils on android.database.sqlite):
// one row of a raw query, read by column name.
package com.lidroid.xutils.db.table;

import android.database.Cursor;

import java.util.HashMap;

public class DbModel {

    private final HashMap<String, String> mValues = new HashMap<String, String>();

    /** 读取游标当前行 */
    public DbModel(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            mValues.put(cursor.getColumnName(i), cursor.getString(i));
        }
    }

    public String getString(String columnName) {
        return mValues.get(columnName);
    }

    /** NULL 读作 0，与 Cursor 相同 */
    public long getLong(String columnName) {
        String value = mValues.get(columnName);
        return value == null ? 0 : Long.parseLong(value);
    }

    public int getInt(String columnName) {
        return (int) getLong(columnName);
    }
}
