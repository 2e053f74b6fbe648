// Stand-in for the unserved com.lidroid.xutils library (DbUtils on android.database.sqlite):
// a where clause whose values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {

    private final StringBuilder mClause = new StringBuilder();
    private final List<String> mArgs = new ArrayList<String>();

    /** 例如 WhereBuilder.b("sid", "=", sid) */
    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    private WhereBuilder append(String join, String columnName, String op, Object value) {
        if (join != null) {
            mClause.append(' ').append(join).append(' ');
        }
        mClause.append('"').append(columnName).append("\" ");
        if (value == null) {
            mClause.append("=".equals(op) ? "IS NULL" : "IS NOT NULL");
        } else {
            // IN gets one parameter from String.valueOf(value) here, unlike xUtils, which expands
            // an array or list value into its items.
            mClause.append(op).append(" ?");
            mArgs.add(String.valueOf(value));
        }
        return this;
    }

    public String[] getArgs() {
        return mArgs.toArray(new String[mArgs.size()]);
    }

    @Override
    public String toString() {
        return mClause.toString();
    }
}
